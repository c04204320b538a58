/*
 * Renders the expired list's pagination loader as a full-width lazy item, driven by the
 * paginationWaiter status.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import app.loader.PaginationLoader as paginationLoader

class ExpiredPageItem(private val expired : WalletUiModel.ExpiredContentUiModel, private val onRetry : () -> Unit) {

    @Composable
    fun LazyItemScope.renderExpiredItem() {
        // A click and a must-reload request both call the same onRetry callback.
        paginationLoader(model = expired.paginationWaiter, modifier = Modifier.fillMaxWidth(), onClick = onRetry, onMustReload = onRetry)
    }
}
