/*
 * Renders one organisation activity location as a card. The model's name is a title, its address
 * is body text and its action label is a tertiary button, stacked in a padded column with 10 dp
 * gaps between them.
 */
package app.ui.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title3
import ui.button.TertiaryButton
import ui.contentblock.ContentBlockUiModel

@Composable
fun OrganisationActivityLocationCard(
    model: ContentBlockUiModel.OrganisationActivityLocation,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    LabazCard(
        modifier = modifier,
    ) {
        // The padding sits on the inner Column, inside LabazCard's content, so the theme's
        // horizontal and vertical spacing insets the text and button from the card's edges.
        Column(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontal,
                vertical = LabazTheme.spacing.vertical,
            ),
        ) {
            Title3(
                text = model.name,
                color = LabazTheme.colors.primaryText,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Body(
                text = model.address,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // onClick goes only to this button, not to LabazCard. With the default empty lambda,
            // pressing the button runs no code.
            TertiaryButton(
                text = model.action,
                onClick = onClick,
            )
        }
    }
}
