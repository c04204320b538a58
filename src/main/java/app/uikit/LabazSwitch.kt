/*
 * Wraps the material Switch in the theme's colours. The caller owns the checked state and must
 * update checked from onCheckedChange for the switch to move.
 */
package app.uikit

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

/**
 * On/off switch of the settings, in the brand colour when on and grey when off.
 */
@Composable
fun LabazSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // A null onCheckedChange is passed through as is, which leaves the material Switch
    // non-interactive.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = LabazTheme.colors.primary,
            checkedTrackColor = LabazTheme.colors.primary,
            uncheckedThumbColor = LabazTheme.colors.background,
            uncheckedTrackColor = LabazTheme.colors.disabled,
        ),
    )
}
