/*
 * Builds a card announcing that an event ticket was won, with a title, a subtitle and the winner's
 * e-mail in a pill at the bottom. EventTicketWonCard stacks these in a centered column inside
 * LabazCard and hands the e-mail block to the private CheckEmail, which it calls once with the
 * caller's value. All texts except the e-mail come from string resources, and colors and paddings
 * come from LabazTheme.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.R
import app.uikit.typography.Headline
import app.uikit.typography.Title2
import app.uikit.typography.Title3

/**
 * Affiche le libellé de l'e-mail et l'adresse dans une pastille.
 */
@Composable
private fun CheckEmail(email: CharSequence): Unit {
    // The label and the pill sit centered with a fixed 8 dp gap, not the theme's vertical spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Headline(
            stringResource(R.string.event_ticket_won_email_label),
            color = LabazTheme.colors.secondaryText,
            textAlign = TextAlign.Center
        )
        // CircleShape fully rounds both ends, so the surface reads as a chip at any address
        // length.
        Surface(
            shape = CircleShape,
            color = LabazTheme.colors.chipBackground
        ) {
            // A long address is cut to one line with an ellipsis instead of wrapping and making
            // the pill taller.
            Headline(
                email,
                modifier = Modifier.Companion.padding(LabazTheme.spacing.horizontalPadding, 8.dp),
                color = LabazTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun EventTicketWonCard(
    email: CharSequence,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only to the outer card, while the inner column builds its padding
    // from a fresh Modifier.
    LabazCard(
        backgroundColor = LabazTheme.colors.cardBackground,
        modifier = modifier
    ) {
        // Layout spécifique au billet
        Column(
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.verticalPadding),
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
            modifier = Modifier.Companion.padding(LabazTheme.spacing.horizontalPadding, LabazTheme.spacing.verticalPadding)
        ) {

            Title2(
                text = stringResource(R.string.event_ticket_won_title),
                color = LabazTheme.colors.primaryText,
                textAlign = TextAlign.Center
            )
            Title3(
                text = stringResource(R.string.event_ticket_won_subtitle),
                color = LabazTheme.colors.primaryText,
                textAlign = TextAlign.Center
            )

            CheckEmail(email)
        }
    }
}
