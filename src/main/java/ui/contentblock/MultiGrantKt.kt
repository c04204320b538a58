/*
 * Draws a MultiGrantBlockUiModel as one app card in the model's background colour, holding a
 * padded column with one GrantCard per grant. A click on any card reports that card's grant to
 * onClickOnGrant, so callers never have to deal with indices.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme as AppTheme
import app.ui.card.LabazCard as AppCard
import app.ui.card.GrantCard

@Composable
fun MultiGrant(
    model: MultiGrantBlockUiModel,
    onClickOnGrant: (GrantUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    AppCard(
        modifier = modifier,
        backgroundColor = model.backgroundColor
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AppTheme.spacing.small,
                vertical = AppTheme.spacing.medium,
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large)
        ) {
            // Each click lambda captures its own grantUiModel, so every card reports its own
            // grant; an empty list leaves an empty padded card.
            model.grants.forEach { grantUiModel ->
                GrantCard(
                    model = grantUiModel,
                    onClick = {
                        onClickOnGrant(grantUiModel)
                    }
                )
            }
        }

    }
}
