/*
 * Shows an organisation's activity locations as a padded list of content blocks under a dark top
 * bar with a back button. The route collects the view model's state, passes it through
 * AsyncContent and hands the resulting list to the stateless screen. Each callback goes back to
 * the view model's handleAction as an OrganisationAction: the back button sends PopBackStack, and
 * a card click sends NavigateToMapApp with that card's address.
 */
package activitylocation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.features.feature.master.organisation.activitylocation.OrganisationActivityLocationViewModel
import app.theme.LabazTheme as AppTheme
import ui.button.BackIconButton
import app.ui.card.OrganisationActivityLocationCard
import app.ui.compose.AsyncContent
import appbar.LabazDarkTopAppBar as DarkTopAppBar
import ui.contentblock.ContentBrick as ContentBlock
import ui.contentblock.ContentBlockUiModel
import action.OrganisationAction

@Composable
fun OrganisationActivityLocationScreen(
    content: List<ContentBlockUiModel>,
    onBack: () -> Unit,
    onLocationAction: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            DarkTopAppBar(
                Modifier,
                OrganisationActivityLocationSingletons.lambda1,
                navigationIcon = {
                    BackIconButton(onClick = onBack, tint = AppTheme.colors.onPrimary)
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = AppTheme.spacing.horizontalPadding),
            contentPadding = PaddingValues(vertical = AppTheme.spacing.verticalPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        ) {
            // Keying contentType by the block's runtime class lets the lazy list reuse item
            // compositions only between blocks of the same kind; with no key given, items are
            // identified by position.
            items(content, contentType = { uiModel -> uiModel::class }) { block ->
                ContentBlock(
                    block,
                    organisationActivityLocationBlock = { model, _ ->
                        OrganisationActivityLocationCard(
                            model = model,
                            onClick = { onLocationAction(model.address) },
                        )
                    },
                )
            }
        }
    }
}

/**
 * Binds the stateless screen to the view model: state flows in, back and location clicks go out as
 * OrganisationActions.
 */
@Composable
fun OrganisationActivityLocationRoute(
    modifier: Modifier = Modifier,
    model: OrganisationActivityLocationViewModel = hiltViewModel(),
) {
    // The delegate reads the StateFlow's current value and recomposes whenever the view model
    // emits a new state.
    val contentState by model.state.collectAsState()

    AsyncContent(contentState, null) { content ->
        OrganisationActivityLocationScreen(
            content = content,
            onBack = { model.handleAction(OrganisationAction.PopBackStack) },
            onLocationAction = { address -> model.handleAction(OrganisationAction.NavigateToMapApp(address)) },
            modifier = modifier,
        )
    }
}
