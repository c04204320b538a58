package app.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.main.MasterBackHandler as MasterScreenSetup
import navigationbar.LabazNavigationBar as AppNavigationBar
import app.resources.R
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body
import fr.valvolio.labaz.features.feature.master.MasterViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OffersTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination
import ui.button.CloseIconButton
import ui.button.PrimaryButton

/**
 * Master screen: composes the navigation graph, the navigation bar and the
 * login bottom sheet, and coordinates them via [MasterViewModel].
 *
 * Side effects (section selection, bottom sheet open/close reactions) are delegated to
 * the private helpers below — the composable itself only orchestrates.
 */

// ---------------------------------------------------------------------------
// Entry point
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MasterScreen(
    modifier: Modifier = Modifier,
    model: MasterViewModel = hiltViewModel(),
) {
    MasterScreenSetup()
    val navController = rememberNavController()
    val bottomSheetVisible by model.bottomSheetState.collectAsState()
    val selectedTab by model.selectedTab.collectAsState()
    // With skipHalfExpanded the sheet moves only between Hidden and Expanded, so isVisible and the
    // model flag have a single open state to match.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val selectedSection = selectedSectionAsState(navController)

    ModalBottomSheetLayout(
        sheetContent = {
            LoginBottomSheet(
                onLogin = { model.onAction(MasterStateVariant.LogInClicked) },
                onClose = { model.onAction(MasterStateVariant.BottomSheetDismissed) },
            )
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
    ) {
        Scaffold(
            modifier = modifier,
            bottomBar = {
                AppSectionNavigationBar(
                    selectedSection = selectedSection,
                    model = model,
                )
            },
        ) { paddingValues ->
            MasterNavGraph.Host(Modifier.padding(paddingValues), navController)
            // This sits inside the Scaffold content, so it enters composition together with the
            // NavHost.
            ObserveAppSection(
                selectedTab = selectedTab,
                selectedSection = selectedSection,
                model = model,
            )
        }
    }

    // Side effects bound to bottom sheet state.
    ObserveBottomSheetState(
        visible = bottomSheetVisible,
        sheetState = sheetState,
    )
    // Together with ObserveBottomSheetState this forms a loop. The model flag drives show() and
    // hide(), and every hidden sheet reports back. A swiped-away sheet therefore resets the flag,
    // so a later true value can reopen it.
    UpdateBottomSheetStateOnClose(
        sheetState = sheetState,
        model = model,
    )
}

// ---------------------------------------------------------------------------
// Composables
// ---------------------------------------------------------------------------

/** Bottom sheet content inviting the user to log in. */
@Composable
fun LoginBottomSheet(
    modifier: Modifier = Modifier,
    onLogin: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        modifier = modifier.padding(
            horizontal = AppTheme.spacing.medium,
            vertical = AppTheme.spacing.small,
        ),
    ) {
        // Close affordance
        CloseIconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.End),
        )

        Icon(
            painter = painterResource(R.drawable.ic_login_header),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = AppTheme.colors.primary,
        )

        Body(
            text = stringResource(R.string.login_prompt),
            color = AppTheme.colors.onSurface,
        )

        // Primary CTA
        PrimaryButton(
            text = stringResource(R.string.login),
            onClick = onLogin,
        )
    }
}

@Composable
private fun AppSectionNavigationBar(
    selectedSection: MasterTab,
    model: MasterViewModel,
) {
    // MasterTab.values() order sets the bar order. Both this when and the one in ObserveAppSection
    // are exhaustive, so a new MasterTab entry needs an action in each.
    AppNavigationBar(
        MasterTab.values(),
        selectedSection,
        { newSection ->
            model.onAction(
                when (newSection) {
                    MasterTab.HOME -> MasterStateVariant.HomeTabClicked
                    MasterTab.GRANTS -> MasterStateVariant.GrantsTabClicked
                    MasterTab.DEALS -> MasterStateVariant.OffersTabClicked
                    MasterTab.WALLET -> MasterStateVariant.WalletTabClicked
                }
            )
        },
    )
}

// ---------------------------------------------------------------------------
// Private helpers — state reading
// ---------------------------------------------------------------------------

/**
 * Derives the selected [MasterTab] from the destination hierarchy of the
 * current back stack entry, falling back to [MasterTab.HOME] while there is
 * no entry yet.
 */
@Composable
private fun selectedSectionAsState(navController: NavController): MasterTab {
    val navBackStackEntry by navController.currentBackStackEntryAsState()

    // No back stack entry exists before the NavHost sets its graph, so HOME is shown during that
    // first frame.
    return if (navBackStackEntry != null) {
        // Keyed on the entry, so the tab is recomputed for each new destination and kept across
        // configuration changes for the same one.
        rememberSaveable(navBackStackEntry) {
            // The hierarchy begins at the destination and walks up through its parent graphs. A
            // screen nested inside a tab graph therefore resolves to that tab, and the nearest
            // match wins.
            navBackStackEntry?.destination?.hierarchy
                ?.mapNotNull {
                    // A destination with no tab route anywhere in its hierarchy ends in
                    // IllegalStateException. Every route in MasterNavGraph must sit under one of
                    // these four.
                    when (it.route) {
                        NavigationDestination.resolvedRoute(HomeTabDestination::class, MasterNavGraph) -> MasterTab.HOME
                        NavigationDestination.resolvedRoute(GrantsTabDestination::class, MasterNavGraph) -> MasterTab.GRANTS
                        NavigationDestination.resolvedRoute(OffersTabDestination::class, MasterNavGraph) -> MasterTab.DEALS
                        NavigationDestination.resolvedRoute(WalletTabDestination::class, MasterNavGraph) -> MasterTab.WALLET
                        else -> null
                    }
                }
                ?.firstOrNull()
                ?: throw IllegalStateException()
        }
    } else {
        MasterTab.HOME
    }
}

// ---------------------------------------------------------------------------
// Private helpers — side effects (LaunchedEffect)
// ---------------------------------------------------------------------------

/**
 * When first composed, fires the selection action for [selectedTab] if it
 * differs from the section shown by navigation.
 */
@Composable
private fun ObserveAppSection(
    selectedTab: MasterTab?,
    selectedSection: MasterTab,
    model: MasterViewModel,
) {
    // Keyed on Unit, so this runs once per entry into composition, using the selectedTab and
    // selectedSection from that first composition. Later changes to either value are not observed
    // here.
    LaunchedEffect(Unit) {
        // Only act if the section actually differs.
        if (selectedTab != null && selectedSection != selectedTab) {
            when (selectedTab) {
                MasterTab.HOME -> model.onAction(MasterStateVariant.HomeTabClicked)
                MasterTab.GRANTS -> model.onAction(MasterStateVariant.GrantsTabClicked)
                MasterTab.DEALS -> model.onAction(MasterStateVariant.OffersTabClicked)
                MasterTab.WALLET -> model.onAction(MasterStateVariant.WalletTabClicked)
            }
        }
    }
}

/**
 * Shows or hides the bottom sheet based on [visible].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ObserveBottomSheetState(
    visible: Boolean,
    sheetState: ModalBottomSheetState,
) {
    // Keyed on visible, so each change cancels a running show() or hide() animation and starts the
    // opposite one.
    LaunchedEffect(visible) {
        if (visible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

/**
 * Reports [MasterStateVariant.BottomSheetDismissed] to the model whenever the
 * observed sheet visibility is false, including its initial value.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun UpdateBottomSheetStateOnClose(
    sheetState: ModalBottomSheetState,
    model: MasterViewModel,
) {
    // snapshotFlow emits the current value on start, and the sheet starts Hidden, so
    // BottomSheetDismissed is sent once on first composition. After that it emits only when isVisible
    // changes. This includes a swipe-down and the programmatic hide() in ObserveBottomSheetState,
    // so the model may get BottomSheetDismissed for a close it requested itself.
    LaunchedEffect(sheetState) {
        snapshotFlow { sheetState.isVisible }
            .collect { visible ->
                if (!visible) {
                    // Sheet hidden (e.g. swiped away) — close it through the
                    // intent pipeline so the architecture stays consistent.
                    model.onAction(MasterStateVariant.BottomSheetDismissed)
                }
            }
    }
}
