package search.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.ui.tags.Tag

/**
 * The chip that stands for the [extraItems] criteria a collapsed tag row hides ("+3"), drawn like
 * the selected criteria.
 */
@Composable
internal fun AdditionalTagsDisplay(extraItems: Int, modifier: Modifier = Modifier) {
    Tag(
        text = "+$extraItems",
        backgroundColor = LabazTheme.colors.surface,
        contentColor = Color.White,
        modifier = modifier,
        border = BorderStroke(1.dp, LabazTheme.colors.surface),
    )
}
