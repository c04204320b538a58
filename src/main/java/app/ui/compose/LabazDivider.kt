package app.ui.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

/**
 * This component implements Labaz Divider.
 *
 * @param modifier a height/width modifier. It is likely to define fillMaxWidth if the divider is
 *                 horizontal.
 * @param orientation the divider orientation.
 */
@Composable
fun LabazDivider(
    modifier: Modifier = Modifier,
    orientation: Orientation = Orientation.Horizontal,
) {
    // A 1 dp Surface in the outline color forms the line. Its content is the shared empty lambda.
    Surface(
        modifier =
            when (orientation) {
                // Only the thickness is set here. The length comes from the caller's modifier or
                // parent, or the divider may not show.
                Orientation.Horizontal -> modifier.height(1.dp)
                Orientation.Vertical -> modifier.width(1.dp)
            },
        color = LabazTheme.colors.outline,
        content = LabazDividerSingletons.lambda1,
    )
}
