/*
 * Renders the home feed: HomeScreen collects the view model's uiState, wraps it in the master
 * scaffold and AsyncContent, and passes loaded content to HomeContent. Each user interaction
 * becomes a HomeAction sent to model.onAction, and feature flags decide which click handlers exist
 * at all. HomeContent lays out a LazyColumn whose first item is a greeting header with a shaped
 * background, followed by one ContentBrick per content block. The column's list state is shared
 * with the header background so that the background fades as the list scrolls.
 */
package fr.valvolio.labaz.features.feature.master.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.offer.Offer
import app.ui.compose.AsyncContent
import app.ui.card.eventCard as EventCard
import ui.contentblock.BodyUiModel
import ui.contentblock.ContentBlockUiModel.EventUiModel
import ui.contentblock.ContentBlockUiModel.Spacer
import ui.contentblock.ContentBrick
import ui.contentblock.GrantUiModel
import ui.contentblock.LargeTitleUiModel
import ui.contentblock.MultiGrant as MultiGrantBlock
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import designsystem.R
import app.home.ui.HomeUiModel
import layout.LayerMeasuringLayout
import layout.LimitlessFrame
import app.main.MasterBackHandler
import app.main.MasterScaffold
import app.offers.OffersAndButton
import app.meltevan.home.MelteVanCard
import app.theme.LabazTheme
import app.uikit.typography.LargeTitle
import vectorshape.rememberVectorShape
import java.time.ZonedDateTime
import kotlin.math.max

/**
 * Hilt supplies the view model by default, and the modifier is applied to the loaded content, not
 * to the scaffold.
 */
@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    model: HomeViewModel = hiltViewModel(),
) {

    MasterBackHandler()

    // Collecting the StateFlow here recomposes the screen on every emission, and AsyncContent
    // receives the whole state plus a retry callback that sends OnRetryClicked.
    val uiState by model.uiState.collectAsState()

    // onNotificationsClick is null when the notifications feature flag is off, so no handler is
    // passed to the scaffold.
    MasterScaffold(
        onAccountClick = { model.onAction(HomeAction.OnAccountClicked) },
        onNotificationsClick = if (model.featureFlags.isNotificationsEnabled) {
            { model.onAction(HomeAction.OnNotificationsClicked) }
        } else null,
        shape = RectangleShape,
    ) { paddingValues ->

        AsyncContent(
            uiState,
            onRefresh = { model.onAction(HomeAction.OnRetryClicked) },
            loadedContent = { content ->
                HomeContent(
                    content,
                    modifier = modifier.padding(paddingValues),
                    onEventClicked = { contestId ->
                        model.onAction(HomeAction.OnEventClicked(contestId))
                    },
                    onGrantClicked = if (model.featureFlags.isGrantsEnabled) {
                        { action ->
                            model.onAction(HomeAction.OnGrantClicked(action.id, action.action))
                        }
                    } else null,
                    onSeeAllClicked = { model.onAction(HomeAction.OnSeeAllClicked) },
                    onOfferClicked = { model.onAction(HomeAction.OnOfferClicked(it)) },
                )
            },
        )
    }
}


/**
 * A null onGrantClicked leaves grant taps with no effect, because the multi-grant block calls it
 * with a safe call.
 */
@Composable
private fun HomeContent(
    content: HomeUiModel,
    onEventClicked: (Contest.Id) -> Unit,
    onGrantClicked: ((GrantUiModel) -> Unit)?,
    onSeeAllClicked: () -> Unit,
    onOfferClicked: (Offer.Id) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list state is created here, outside the LazyColumn, so that the header background can
    // read the scroll offset of the same list.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.padding(horizontal = LabazTheme.spacing.horizontal),
        state = listState,
        contentPadding = PaddingValues(
            bottom = LabazTheme.spacing.verticalMargin,
        ),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium),
    ) {
        // The header is an ordinary list item, so it scrolls away with the feed instead of staying
        // pinned.
        item {
            // The title is measured first, and its size is handed to the background lambda so that
            // the background can match the title's height.
            LayerMeasuringLayout(
                foregroundContent = {
                    LargeTitle(
                        content.greetings.text,
                        Modifier.padding(top = LabazTheme.spacing.small),
                        LabazTheme.colors.primaryText,
                    )
                },
                alignment = Alignment.BottomStart,
                backgroundContent = { size ->
                    LimitlessFrame(Modifier.fillMaxWidth().height(size.height)) {
                        // The scroll offset is in pixels, so the measured height is converted from
                        // dp before the two are compared.
                        val headerHeight = with(LocalDensity.current) { size.height.toPx() }
                        // While the header is the first visible item, the offset is how far it has
                        // scrolled. For a 200px header scrolled 50px, alpha is (200 − 50) / 200 =
                        // 0.75, and it stays at 0 once the offset reaches 200px or more.
                        val scrollOffset = remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }
                        // The header background fades out as the list scrolls past it.
                        val backgroundColor = LabazTheme.colors.background.copy(
                            alpha = max(0f, headerHeight - scrollOffset.value.toFloat()) / headerHeight,
                        )
                        // The background outline comes from the home_header vector drawable rather
                        // than a plain rectangle.
                        val shape = rememberVectorShape(R.drawable.home_header)
                        // The surface's height is the title height plus the small, vertical-margin
                        // and medium spacings, so the shape extends below the measured title. Its
                        // content is empty because it only paints the shaped, fading background.
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(
                                    size.height + LabazTheme.spacing.small + LabazTheme.spacing.verticalMargin +
                                        LabazTheme.spacing.medium
                                ),
                            shape = shape,
                            color = backgroundColor,
                            content = {},
                        )
                    }
                },
            )
        }

        // Keying contentType on the block's class keeps item reuse within blocks of the same type.
        // The event card ignores the supplied modifier, while the offers and grant blocks forward
        // it. The MelteVan card reuses onEventClicked with its own id, so its taps go through the
        // same action as event cards.
        items(content.content, contentType = { uiModel -> uiModel::class }) { uiModel ->
            ContentBrick(
                uiModel = uiModel,
                modifier = Modifier.fillMaxWidth(),
                eventBlock = { model, _ ->
                    EventCard(model, onClick = { onEventClicked(model.id) })
                },
                offersBlock = { model, offersModifier ->
                    OffersAndButton(model.offers, onOfferClicked, onSeeAllClicked, offersModifier)
                },
                multiGrantBlock = { model, modifier ->
                    MultiGrantBlock(model, { onGrantClicked?.invoke(it) }, modifier)
                },
                melteVanCardBlock = { melteVanCardUiModel ->
                    MelteVanCard(
                        melteVanCardUiModel,
                        Modifier.fillMaxWidth(),
                        action = { onEventClicked(melteVanCardUiModel.id) },
                    )
                },
            )
        }
    }
}

/**
 * Sample home state with a greeting, titles, body text, one open contest event and a trailing
 * Spacer. It is built from the same UI model types that HomeContent renders.
 */
private val previewState = HomeUiModel(
    greetings = LargeTitleUiModel("Bonjour Léo"),
    content = listOf(
        Title1UiModel("👋 Bonjour Léo"),
        Title2UiModel("À la une"),
        BodyUiModel("Participe aux jeux concours pour tenter de gagner des places aux évènements de la région IDF ! "),
        EventUiModel(
            id = Contest.Id(""),
            thumbnailUrl = null,
            title = "Jeux concours",
            status = null,
            tag = "Rock en Seine",
            winnablePlaces = "1 place à gagner",
            eventDates = "24, 25, 26, 27 Août 2023",
            contestEndDateDescription = "Fin du concours 12 juin 2023",
            contestEndDate = ZonedDateTime.parse("2023-06-12T20:00:00+01:00"),
            contestFinished = false,
            action = "Jouer",
        ),
        Title1UiModel("Les offres partenaires"),
        BodyUiModel("Des bons plans et avantages exclusifs de la région Île-de-France"),
        Spacer,
    ),
)
