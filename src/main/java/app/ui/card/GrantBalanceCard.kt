/*
 * Shows a grant card whose body compares the user's current balance with a total amount.
 * GrantBalanceCard passes two drawable resources and two content slots to GrantValueCard: a title
 * slot holding the given title, and a body with a label above a row of the two numbers, each
 * passed through the format converter.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.ui.converters.format
import app.uikit.R
import app.uikit.typography.Caption
import app.uikit.typography.Title1
import app.uikit.typography.Title2

/**
 * Card d'affichage du solde.
 */
@Composable
fun GrantBalanceCard(
    title: String,
    amount: Int,
    userBalance: Int,
    modifier: Modifier = Modifier
) {

    // The caller's modifier is forwarded untouched, and both slots are lambdas that GrantValueCard
    // renders.
    GrantValueCard(
        secondaryIcon = painterResource(R.drawable.grant_balance_image),
        modifier = modifier,
        painter = painterResource(R.drawable.grant_balance_icon),
        titleContent = {
            Title2(
                text = title,
                color = LabazTheme.colors.primaryText
            )
        },
        content = {
            Caption(
                text = stringResource(R.string.grant_balance_label),
                color = LabazTheme.colors.primaryText
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.Bottom,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Solde courant suivi du montant total
                Title1(
                    text = userBalance.format(),
                    modifier = Modifier.alignByBaseline(),
                    color = LabazTheme.colors.primaryText
                )
                // Baseline alignment keeps this smaller caption on the same text line as the
                // larger balance. For a balance of 30 out of 100, the end-aligned row shows the
                // formatted 30, then a caption of a slash and the formatted 100.
                Caption(
                    text = "/ ${amount.format()}",
                    modifier = Modifier.alignByBaseline(),
                    color = LabazTheme.colors.primaryText
                )
            }
        }
    )
}
