/*
 * Holds one composable lambda that draws a countdown model as a small card, taking its text and
 * background colors from the current theme.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import app.theme.LabazTheme
import countdown.CountdownCardUiModel
import countdown.CountdownSmallCard
import androidx.compose.foundation.layout.RowScope

internal object EventCardSingletons {
    val eventCardContent: @Composable RowScope.(CountdownCardUiModel) -> Unit =
        { countdown -> CountdownSmallCard(
                model = countdown,
                contentColor = LabazTheme.colors.text,
                backgroundColor = LabazTheme.colors.background
        ) }
}
