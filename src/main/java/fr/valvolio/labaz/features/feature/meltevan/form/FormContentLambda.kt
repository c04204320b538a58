/*
 * Wraps a back callback so a composable can draw it as a back icon button.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import ui.button.BackIconButton

class FormContentLambda(private val onBack: () -> Unit) {
    @Composable
    fun drawContent() {
        BackIconButton(onClick = onBack)
    }
}
