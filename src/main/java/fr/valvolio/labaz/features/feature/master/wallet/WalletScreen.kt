/*
 * Builds the Wallet tab. It collects the view model's state and shows either a login prompt or,
 * for a connected user, a pager with one page per WalletTab entry. Callbacks are passed as
 * forwarder objects built around the view model, not as inline lambdas. The pager's page goes back
 * to the view model through a snapshotFlow, so the view model sees page changes from both tab taps
 * and swipes.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import app.main.MasterBackHandler
import app.main.MasterScaffold
import app.theme.LabazTheme
import app.ui.compose.AsyncContent
import app.ui.compose.lazyAsyncContent
import app.uikit.typography.Body
import app.uikit.typography.Title3
import fr.valvolio.labaz.R
import kotlinx.coroutines.launch
import ui.button.PrimaryButton
import wallet.ActiveTabUiModel
import wallet.WalletScreenLambdas
import wallet.WalletTab

/**
 * The Wallet tab. A guest is asked to log in; a signed-in user sees the active tickets (grant,
 * event and MeltEvan sections) and, in a second tab, the expired ones, ten more each time the end
 * of the list shows. Pulling the list down reloads the wallet.
 */
@Composable
fun walletScreen(viewModel: WalletViewModel = hiltViewModel()) {
    MasterBackHandler()
    // collectAsState without an initial value starts from the StateFlow's current value and
    // recomposes the screen on each new state.
    val state by viewModel.state.collectAsState()

    // The notifications entry is offered only while the feature is on.
    MasterScaffold(
        { viewModel.onAction(WalletAction.OnCancel) },
        if (viewModel.featureFlags.isNotificationsEnabled) {
            { viewModel.onAction(WalletAction.OnDismiss) }
        } else null,
    ) { paddingValues ->
        AsyncContent(
            state = state,
            onRefresh = SecondActionForwarder(viewModel),
            modifier = Modifier.padding(paddingValues),
        ) { wallet ->
            when (wallet) {
                // NotConnected is a single object, matched by equality. Connected carries data and
                // is matched by type.
                WalletUiModel.NotConnected -> WalletLogin(onLogin = FirstActionForwarder(viewModel))
                is WalletUiModel.Connected -> WalletTabs(wallet, viewModel)
            }
        }
    }
}

/**
 * Guest prompt: the message and login button are centred vertically as a group over the full area,
 * with medium spacing between them and horizontal margins on both sides.
 */
@Composable
private fun WalletLogin(onLogin: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = LabazTheme.spacing.horizontalMargin),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Body(stringResource(R.string.wallet_login_message))
        PrimaryButton(stringResource(R.string.login), onLogin)
    }
}

/**
 * The two tabs over a pager. The page shown is reported to the view model, whether it was reached
 * by a tap on its tab or by a swipe.
 */
@Composable
private fun WalletTabs(wallet: WalletUiModel.Connected, viewModel: WalletViewModel) {
    // The page count is WalletTab.entries.size, so a page index equals a tab's ordinal. Adding a
    // WalletTab adds a page, and the when that picks page content must then handle it.
    val pagerState = rememberPagerState { WalletTab.entries.size }
    val scope = rememberCoroutineScope()
    // Keyed on pagerState, so the collector starts once per pager and is cancelled when it leaves.
    // snapshotFlow re-reads the provider whenever the snapshot state it reads changes and emits
    // only values that differ; the collector then hands each index on to IndexForwarder.
    LaunchedEffect(pagerState) {
        snapshotFlow(ScrollPositionProvider(pagerState)).collect(ScrollIndexCollector(IndexForwarder(viewModel)))
    }
    Column {
        // The clover line appears only when cloverNb is non-null; a count of zero is still shown.
        wallet.cloverNb?.let {
            Body(
                stringResource(R.string.wallet_clovers, it),
                modifier = Modifier.padding(LabazTheme.spacing.horizontalMargin, LabazTheme.spacing.medium),
            )
        }
        // The selected tab follows the pager's currentPage, not state of its own, so a swipe and a
        // tap move the indicator the same way.
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = LabazTheme.colors.cardBackground) {
            WalletTab.entries.forEach { tab ->
                val label = stringResource(
                    if (tab == WalletTab.ACTIVE) R.string.wallet_tab_active else R.string.wallet_tab_expired
                )
                // Scrolling suspends, so a tap launches the page jump in the remembered coroutine
                // scope, with the tab's ordinal as the target page.
                Tab(
                    selected = pagerState.currentPage == tab.ordinal,
                    onClick = { scope.launch { ScrollToPageSuspend(pagerState, tab.ordinal).scrollToPage() } },
                    modifier = Modifier.semantics(properties = SemanticsTextSetter(label)),
                    text = { Title3(label) },
                )
            }
        }
        HorizontalPager(pagerState, modifier = Modifier.fillMaxSize()) { page ->
            LazyColumn(
                verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium),
                contentPadding = PaddingValues(
                    horizontal = LabazTheme.spacing.horizontalMargin,
                    vertical = LabazTheme.spacing.medium,
                ),
                modifier = Modifier.fillMaxSize(),
            ) {
                // The page index maps back to a tab through entries, the inverse of the ordinal
                // the tabs use as their target.
                when (WalletTab.entries[page]) {
                    WalletTab.ACTIVE -> activeTickets(wallet.active, viewModel)
                    WalletTab.EXPIRED -> {
                        // lazyAsyncContent adds the list items for the expired tickets' async
                        // state. The ExpiredPageItem item is always appended after them, whatever
                        // that state is.
                        lazyAsyncContent(
                            wallet.expired.expired,
                            onLoaded = AsyncListContent(ConnectedForwarder(viewModel), page, ItemForwarder(viewModel)),
                        )
                        item { with(ExpiredPageItem(wallet.expired, ThirdActionForwarder(viewModel))) { renderExpiredItem() } }
                    }
                }
            }
        }
    }
}

/**
 * The three sections of the active tab, each under its title, with a message in place of an empty
 * one. An event ticket won with no contact preference yet carries the contact prompt.
 */
private fun LazyListScope.activeTickets(active: ActiveTabUiModel, viewModel: WalletViewModel) {
    // A null section list counts as empty, so the section still shows its header and its
    // empty-case item.
    val grantTickets = active.grantTickets.orEmpty()
    // Each section follows the same three steps: a header item always, one more item only while
    // the list is empty, then one item per ticket. The event and MelteVan sections repeat this
    // pattern.
    item(content = WalletScreenLambdas.walletItemIcon)
    if (grantTickets.isEmpty()) item(content = WalletScreenLambdas.walletItemTitle)
    items(count = grantTickets.size, contentType = WalletItemNullLambda) { index ->
        with(WalletItemsLazyContent(grantTickets, ItemForwarder(viewModel))) { composeItem(index) }
    }

    val eventTickets = active.eventTickets.orEmpty()
    item(content = WalletScreenLambdas.walletSectionIcon)
    if (eventTickets.isEmpty()) item(content = WalletScreenLambdas.walletSectionTitle)
    // contentType is computed per index from the event tickets, so the lazy list reuses
    // compositions only between items reported as the same type.
    items(count = eventTickets.size, contentType = WalletItemIndexMapper3(UiModelClassSelector, eventTickets)) { index ->
        with(
            WalletCardItemsContent(
                items = eventTickets,
                onPrimary = ConnectedForwarder(viewModel),
                onSecondary = PhoneChangeForwarder(viewModel),
                onClick = SecondEventForwarder(viewModel),
                onTap = FirstEventForwarder(viewModel),
            )
        ) { composeItem(index) }
    }

    val melteVanTickets = active.melteVanTickets.orEmpty()
    item(content = WalletScreenLambdas.walletFooterIcon)
    if (melteVanTickets.isEmpty()) item(content = WalletScreenLambdas.walletFooterTitle)
    // MelteVan items are built from the ticket list alone, with no view-model forwarders.
    items(count = melteVanTickets.size, contentType = WalletItemIndexMapper2(UiModelClassSelector, melteVanTickets)) { index ->
        with(WalletSimpleItemsContent(melteVanTickets)) { composeItem(index) }
    }
}
