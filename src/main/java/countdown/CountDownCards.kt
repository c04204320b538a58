package countdown

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.typography.Caption
import app.uikit.typography.Title1

/**
 * A large countdown card with a bordered container and custom colors.
 *
 * Shows a [Caption]-styled [CountdownCardUiModel.timeUnit] above a [Title1]-styled
 * [CountdownCardUiModel.remainingTime], centered both horizontally and vertically
 * inside a single Surface.
 *
 * For tighter layouts use [CountdownSmallCard].
 *
 * @param model Data to display: unit label and remaining time text.
 * @param modifier Layout/semantics outside the card.
 * @param shape Outer container shape.
 * @param backgroundColor Background fill.
 * @param contentColor Content color inside the surface.
 * @param padding Padding around the content.
 * @param size Overall card size.
 * @param border Border applied to the surface.
 * @param elevation Surface elevation.
 * @param spacing Vertical spacing between the unit and the remaining time.
 */
@Composable
fun CountdownLargeCard(
    model: CountdownCardUiModel,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = Color.White,
    contentColor: Color = LabazTheme.colors.primary,
    padding: PaddingValues = PaddingValues(1.dp, LabazTheme.spacing.outline),
    size: DpSize = DpSize(45.dp, 45.dp),
    border: BorderStroke = BorderStroke(1.dp, LabazTheme.colors.primary),
    elevation: Dp = 0.dp,
    spacing: Dp = 0.dp,
) {
    // size is chained after the caller's modifier, so a size already set in modifier constrains
    // first and wins over the 45x45 default.
    Surface(
        modifier = modifier.size(size),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        // Padding sits inside the fixed-size surface, so it shrinks the text area rather than
        // growing the card. The default PaddingValues is 1dp horizontal and the theme's outline
        // spacing vertical.
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The unit label always sits above the remaining time.
            Caption(text = model.timeUnit)

            Title1(model.remainingTime)
        }
    }
}

/**
 * Compact countdown card intended for dense UIs and inline usage.
 *
 * Displays [CountdownCardUiModel.timeUnit] as a small [Caption] above the
 * [CountdownCardUiModel.remainingTime] rendered with [Title1], both centered.
 * The background is semitransparent by default and can be customized through
 * [backgroundColor], [contentColor] and [border].
 *
 * For a more prominent card, use [CountdownLargeCard].
 *
 * @param model Data to display.
 * @param modifier Layout/semantics outside the card.
 * @param shape Outer container shape.
 * @param backgroundColor Background fill (defaults to a half-transparent onSurface color).
 * @param contentColor Text color; by default chosen for contrast on [backgroundColor].
 * @param padding Inner padding.
 * @param size Overall size of the card.
 * @param border Optional border stroke.
 * @param elevation Surface elevation.
 * @param spacing Vertical spacing between the unit and the remaining time.
 */
@Composable
fun CountdownSmallCard(
    model: CountdownCardUiModel,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    backgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.5f),
    contentColor: Color = contentColorFor(backgroundColor),
    padding: Dp = 1.dp,
    size: DpSize = DpSize(45.dp, 45.dp),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    spacing: Dp = 0.dp,
) {
    // contentColorFor only maps exact theme colors. The alpha-copied default background matches
    // none of them, so the ambient content color is used unless contentColor is passed.
    Surface(
        modifier = modifier.size(size),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Caption(text = model.timeUnit)

            Title1(model.remainingTime)
        }
    }
}
