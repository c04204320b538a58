/*
 * Holds one shared empty composable for the location screen's app bar.
 */
package activitylocation.ui

import androidx.compose.runtime.Composable

internal object OrganisationActivityLocationSingletons {
    val lambda1: @Composable () -> Unit = {}
}
