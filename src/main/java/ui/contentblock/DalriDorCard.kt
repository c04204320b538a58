/*
 * Renders a DalriDorUiModel by filling DalriDorCardLayout's slots: a fixed background drawable, a
 * header, the amount with a fixed caption, and an optional footer. The click handler and modifier
 * are passed straight to the layout.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.LabazTheme as IDFTheme
import app.ui.card.DalriDorCardLayout
import app.ui.converters.format
import app.uikit.typography.Body
import app.uikit.typography.SubHeadline
import app.uikit.typography.Title2
import app.uikit.typography.Title3

@Composable
fun DalriDorCard(
    model: DalriDorUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val painter = painterResource(R.drawable.grant_ticket_background)

    DalriDorCardLayout(
        image = painter,

        header = {
            SubHeadline(text = model.header, color = IDFTheme.colors.primaryText)
        },

        body = {
            Column {
                // The amount is read in cents and shown through the shared format converter.
                Title2(
                    text = model.amount.inCents.format(),
                    color = IDFTheme.colors.primaryText
                )
                Title3(text = stringResource(R.string.grant_ticket_amount_caption), color = IDFTheme.colors.primaryText)
            }
        },

        footer = {
            model.footer?.let {
                // This is composed only when the model has a footer, so a null footer leaves the
                // slot empty.
                Body(text = it, color = IDFTheme.colors.primaryText)
            }
        },
        onClick = onClick,
        modifier = modifier
    )
}
