/*
 * Draws a tappable row holding an optional text label followed by a radio button, inside a
 * theme-coloured surface with medium rounded corners. The surface takes onClick and enabled, while
 * the inner radio button only shows the selected state. The default colours use the theme primary
 * colour for both the selected and unselected dot and the theme disabled colour otherwise.
 */
package ui.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LabazTheme
import app.uikit.typography.Body as LabelLBody
import kotlin.Unit

/**
 * The opt-in covers the clickable Surface overload used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LabazRadioButton(text : CharSequence?, selected : Boolean, onClick : () -> Unit, modifier: Modifier = Modifier, enabled : Boolean = true, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, colors: RadioButtonColors = RadioButtonDefaults.colors(selectedColor = LabazTheme.colors.primary, unselectedColor = LabazTheme.colors.primary, disabledColor = LabazTheme.colors.disabled))  {
    // The whole surface handles the click; the radio button itself is not clickable
    Surface(onClick = onClick, modifier = modifier, shape = LabazTheme.shapes.mediumCorners, color = LabazTheme.colors.surface, enabled = enabled) {
        Row (modifier = Modifier.padding(horizontal = LabazTheme.spacing.horizontalPadding, vertical = LabazTheme.spacing.verticalPadding), horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing), verticalAlignment = Alignment.CenterVertically){
            // A null text leaves the radio button as the only child, so spacedBy adds no gap.
            text?.let { LabelLBody(text = it) }
            // enabled is passed again so the dot switches to the disabled colour whenever the
            // surface is disabled.
            RadioButton(selected = selected, onClick = null, modifier = Modifier, enabled = enabled, interactionSource = interactionSource, colors = colors)
        }
    }
}
