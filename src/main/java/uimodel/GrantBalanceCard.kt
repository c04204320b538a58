/*
 * Composable that unpacks a GrantBalanceCardUiModel and forwards its title and both balances in
 * cents, with the modifier, to the card composable imported under a lower-case alias.
 */
package uimodel

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.card.GrantBalanceCard as grantBalanceCard
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel

@Composable
fun GrantBalanceCard(
    model: GrantBalanceCardUiModel,
    modifier: Modifier = Modifier
) {
    grantBalanceCard(
        model.title,
        model.maxBalance.inCents,
        model.currentBalance.inCents,
        modifier
    )
}
