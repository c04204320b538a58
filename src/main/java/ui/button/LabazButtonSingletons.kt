/*
 * Holds composable lambdas for LabazButton as values created once inside the object, so each
 * caller reuses the same instance. They include a progress-indicator slot that takes a colour and
 * a modifier, three identical text labels, and a column that shows one button per ButtonState
 * using those labels.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LabazTheme

internal object LabazButtonSingletons {

    /**
     * Colour and modifier arrive as parameters instead of being captured, so this one instance
     * serves any caller.
     */
    val lambda1: @Composable RowScope.(Color, Modifier) -> Unit =
        { color, loadingModifier ->
            CircularProgressIndicator(
                modifier = loadingModifier,
                color = color
            )
        }

    val lambda2: @Composable RowScope.() -> Unit = { Text(text = "Click Me !") }
    val lambda3: @Composable RowScope.() -> Unit = { Text(text = "Click Me !") }
    val lambda4: @Composable RowScope.() -> Unit = { Text(text = "Click Me !") }

    // One button per state: default, disabled and loading
    val lambda5: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.buttonGap)
        ) {

            // No state argument is passed, so this button takes LabazButton's default state.
            LabazButton(
                onClick = {},
                content = lambda2
            )
            LabazButton(
                onClick = {},
                state = ButtonState.DISABLED,
                content = lambda3
            )
            LabazButton(
                onClick = {},
                state = ButtonState.LOADING,
                content = lambda4
            )
        }
    }

}
