/*
 * Renders a centered contest result card: a title, subtitle and description stacked in a padded
 * column on the card background, followed by a primary button only when the model supplies button
 * text.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.LabazTheme as AppTheme
import app.ui.card.LabazCard as AppCard
import app.uikit.typography.Body
import app.uikit.typography.Title2
import app.uikit.typography.Title3
import ui.button.PrimaryButton

@Composable
fun ContestResultsCard(
    uiModel: ContestResultsUiModel,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppCard(
        backgroundColor = AppTheme.colors.cardBackground,
        modifier = modifier,
    ) {
        // Medium vertical padding plus medium spacing between children makes the gaps above,
        // between and below the texts equal.
        Column(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.small,
                vertical = AppTheme.spacing.medium,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            Title2(
                text = uiModel.title,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
            )
            Title3(
                text = uiModel.subtitle,
                color = AppTheme.colors.primary,
                textAlign = TextAlign.Center,
            )
            // The description uses the secondary color, so it reads as less prominent than the two
            // headings drawn in primary.
            Body(
                text = uiModel.description,
                color = AppTheme.colors.secondary,
                textAlign = TextAlign.Center,
            )
            // A null buttonText leaves the button out entirely, so onButtonClick is never invoked
            // from this card.
            uiModel.buttonText?.let {
                PrimaryButton(
                    text = it,
                    onClick = onButtonClick,
                )
            }
        }
    }
}
