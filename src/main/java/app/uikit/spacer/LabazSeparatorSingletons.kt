/*
 * Holds one shared composable lambda that draws a default-styled separator.
 */
package app.uikit.spacer

import androidx.compose.runtime.Composable

object LabazSeparatorSingletons {

    val separatorPreview = @Composable {
        LabazSeparator()
    }
}
