/*
 * Holds reusable composable lambdas for lazy list content. Three render a section heading with
 * Title2 and 8 dp top padding. Four call showNoTickets with a string resource. One renders a
 * CardUiModel through MelteVanTicketCard. As properties of an object, each lambda is created once
 * and the same instance is handed out on every use.
 */
package wallet

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.uikit.typography.Title2
import ui.contentblock.CardUiModel
import res.LabelRes
import wallet.MelteVanTicketCard as melteVanTicketCard

internal object WalletScreenLambdas {

    /**
     * Shows the grant-tickets heading text.
     */
    val walletItemIcon: @Composable LazyItemScope.() -> Unit = {
        Title2(
            text = stringResource(LabelRes.grantTicketsTitle),
            modifier = Modifier.padding(top = 8.dp)
        )
    }

    /**
     * Shares emptySectionMessage with the two later section placeholders.
     */
    val walletItemTitle: @Composable LazyItemScope.() -> Unit = {
        showNoTickets(stringResource(LabelRes.emptySectionMessage))
    }
        val walletSectionIcon: @Composable LazyItemScope.() -> Unit = {
            Title2(stringResource(LabelRes.eventTicketsTitle), modifier = Modifier.padding(top = 8.dp))
        }

        val walletSectionTitle: @Composable LazyItemScope.() -> Unit = {
            showNoTickets(stringResource(LabelRes.emptySectionMessage))
        }

        val walletFooterIcon: @Composable LazyItemScope.() -> Unit = {
            Title2(stringResource(LabelRes.melteVanTicketsTitle), modifier = Modifier.padding(top = 8.dp))
        }

        val walletFooterTitle: @Composable LazyItemScope.() -> Unit = {
            showNoTickets(stringResource(LabelRes.emptySectionMessage))
        }

        /**
         * Takes the model as a plain parameter, not a LazyItemScope receiver, so callers need no
         * lazy item scope.
         */
        val walletModelContent: @Composable (CardUiModel) -> Unit = { model ->
            melteVanTicketCard(model)
        }

        /**
         * Uses emptyTabMessage rather than the section message.
         */
        val walletEmptyTitle: @Composable LazyItemScope.() -> Unit = {
            showNoTickets(stringResource(LabelRes.emptyTabMessage))
        }
}
