package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.ContentBrick
import ui.contentblock.EventTicketUiModel
import ui.contentblock.DalriDorUiModel
import wallet.WalletScreenLambdas

/**
 * Renders a page of content blocks into a LazyListScope. It implements Function2 so it can be
 * passed wherever a (LazyListScope, List) -> Unit is expected.
 */
class AsyncListContent(private val onEventTicket: (EventTicketUiModel) -> Unit, private val pageIndex: Int, private val onDalriDor: (DalriDorUiModel) -> Unit)  : Function2<LazyListScope, List<ContentBlockUiModel>, Unit> {


    override fun invoke(scope: LazyListScope, content: List<ContentBlockUiModel>) {
        // Nothing expired: a single placeholder item is shown instead of the list
        if (!content.isNotEmpty()) {
            scope.item(content = WalletScreenLambdas.walletEmptyTitle)
            return
        }
        // There is one lazy item per block. The renderers are created again for each item on every
        // composition, all sharing the same callbacks.
        scope.items(content) { item ->
            ContentBrick(
                item,
                eventTicketBlock = { model, modifier -> WalletExpiredItemContent(onEventTicket).composeExpiredItem(model, modifier) },
                dalriDorBlock = { model, modifier -> WalletExpiredCardContent(onDalriDor).composeExpiredCard(model, modifier) },
            )
        }
    }
}
