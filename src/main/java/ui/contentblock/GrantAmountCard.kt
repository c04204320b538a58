/*
 * Renders a PriceBadgeUiModel inside GrantValueCard by filling its icon parameters and slot
 * lambdas. The title and footer slots apply the modifiers that the card passes in, so the card
 * controls their placement. The main slot centres a price row with an optional prefix.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.ui.card.GrantValueCard
import app.uikit.typography.Body
import app.uikit.typography.Caption
import app.uikit.typography.Title1
import app.uikit.typography.Title2

@Composable
fun GrantAmountCard(
    uiModel: PriceBadgeUiModel,
    modifier: Modifier = Modifier,
) {
    // endIcon is turned into a resource id with toInt(). When endIcon is null the painter is null,
    // while cornerBackground is always resolved.
    GrantValueCard(
        painter = uiModel.endIcon?.let { painterResource(id = it.toInt()) },
        secondaryIcon = painterResource(id = uiModel.cornerBackground),
        titleContent = { headerModifier ->
            Title2(
                text = uiModel.title,
                modifier = headerModifier,
                color = AppTheme.colors.text,
            )
        },
        secondaryContent = { footerModifier ->
            uiModel.footer?.let {
                // When footer is null, this slot emits nothing.
                Body(
                    text = it,
                    modifier = footerModifier,
                    color = AppTheme.colors.text,
                )
            }
        },
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The caption and its 8dp spacer appear only when maxPricePrefix is non-null. Both
                // the caption and the price align by baseline, so the small and large text share
                // one baseline.
                uiModel.maxPricePrefix?.let {
                    Caption(
                        text = it,
                        modifier = Modifier.alignByBaseline(),
                        color = AppTheme.colors.text
                    )
                    Spacer(Modifier.width(8.dp))
                }
                Title1(
                    text = uiModel.maxPrice,
                    modifier = Modifier.alignByBaseline(),
                    color = AppTheme.colors.text,
                )
            }
        },
        modifier = modifier,
    )
}
