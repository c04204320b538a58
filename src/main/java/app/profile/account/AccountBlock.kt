/*
 * Groups account content under an optional Title2 heading inside a clipped, coloured panel. The
 * caller's content is placed in a Column, so it stacks vertically with whatever padding
 * contentPadding gives. The defaults are a surface background, 8dp rounded corners and 8dp
 * vertical padding.
 */
package app.profile.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Title2

@Composable
internal fun AccountBlock(
    modifier: Modifier = Modifier,
    title: String? = null,
    backgroundColor: Color = AppTheme.colors.surface,
    shape: Shape = RoundedCornerShape(8.dp),
    contentPadding: PaddingValues = PaddingValues(
        vertical = 8.dp,
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // When title is null nothing is emitted here, so the 16dp spacing applies only between a
        // real heading and the panel.
        title?.let {
            Title2(
                text = it,
                color = AppTheme.colors.primaryText
            )
        }
        // Clipping comes before background so the fill follows the shape's rounded corners;
        // padding comes last so it insets the content inside the coloured area rather than outside
        // it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(backgroundColor)
                .padding(contentPadding),
            content = content
        )
    }
}
