/*
 * Renders an organisation's detail page in Compose. The stateful entry collects the view model's
 * state and turns each user gesture into a DetailAction passed to onAction. It then hands plain
 * callbacks to a stateless overload. That overload builds a Scaffold with a dark top bar and
 * passes the ContentStatus to ContentStatusRender, whose lambda receives the loaded model. The
 * model feeds a lazy list with an image carousel, a logo and one block per content entry, above a
 * measured ticket button layer. Every image goes through one Coil request builder with crossfade.
 */
package features.organisation.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Activity as Activity2
import app.theme.LabazTheme
import appbar.LabazDarkTopAppBar
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import features.organisation.detail.DetailAction.OnActivityLocation
import features.organisation.detail.DetailAction.OnBackPressed
import features.organisation.detail.DetailAction.OnCallPhone
import features.organisation.detail.DetailAction.OnContact
import features.organisation.detail.DetailAction.OnOpenWebsite
import features.organisation.detail.DetailAction.OnRetry
import features.organisation.detail.DetailAction.OnSeeMap
import features.organisation.detail.DetailAction.OnSendMail
import layout.LayerMeasuringLayout
import res.LabelRes
import ui.appbar.ProfileActions
import ui.button.BackIconButton
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.contentblock.ActivitiesLocationsSection
import ui.contentblock.ContactInfo
import ui.contentblock.ContactInfoUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.ContentBrick
import ui.contentblock.OrganisationAddress
import app.ui.compose.AsyncContent as ContentStatusRender
import uikit.pager.PagerIndicator
import uimodel.ContentStatus

@Composable
fun OrganisationDetailScreen(
    viewModel: OrganisationDetailViewModel,
    modifier: Modifier = Modifier
) {
    // Delegated read of the view model's state, so this function recomposes whenever that value
    // changes.
    val state by viewModel.state.collectAsState()

    // The wiring is fixed here: onAccount dispatches OnSendMail and onGenerateTicket dispatches
    // OnOpenWebsite. Only the map, contact and activity callbacks carry an argument into their
    // action.
    OrganisationDetailScreen(
        state = state,
        onBack = { viewModel.onAction(OnBackPressed) },
        onAccount = { viewModel.onAction(OnSendMail) },
        onCallPhone = if (viewModel.featureFlags.isNotificationsEnabled) {
            { viewModel.onAction(OnCallPhone) }
        } else {
            // A null onCallPhone is handed on to ProfileActions in the top bar when the
            // notifications flag is off.
            null
        },
        onRefresh = { viewModel.onAction(OnRetry) },
        onSeeMap = { address -> viewModel.onAction(OnSeeMap(address)) },
        onContact = { contact -> viewModel.onAction(OnContact(contact)) },
        onActivityLocation = { id -> viewModel.onAction(OnActivityLocation(id)) },
        onGenerateTicket = { viewModel.onAction(OnOpenWebsite) },
        modifier = modifier
    )
}

/**
 * Holds no view model. Each gesture leaves through one of the callbacks, so the caller decides
 * what every tap does.
 */
@Composable
fun OrganisationDetailScreen(
    state: ContentStatus<OrganisationDetailUiModel>,
    onBack: () -> Unit,
    onAccount: () -> Unit,
    onCallPhone: (() -> Unit)?,
    onRefresh: () -> Unit,
    onSeeMap: (String) -> Unit,
    onContact: (ContactInfoUiModel) -> Unit,
    onActivityLocation: (Activity2.Id) -> Unit,
    onGenerateTicket: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Scaffold's paddingValues go onto the modifier given to ContentStatusRender, keeping
    // content below the top bar.
    Scaffold(
        topBar = {
            LabazDarkTopAppBar(
                title = {},
                navigationIcon = {
                    BackIconButton(onBack, tint = LabazTheme.colors.onPrimary)
                }
            ) {
                // Receives the possibly null onCallPhone unchanged.
                ProfileActions(onAccount, onCallPhone)
            }
        }
    ) { paddingValues ->
        ContentStatusRender(state, onRefresh, modifier.padding(paddingValues)) { model ->
            // The list leaves room at the bottom for the measured ticket button layer.
            LayerMeasuringLayout(
                {
                    // The button is the measured layer, and its height includes its vertical
                    // margins. If it measures 80dp, the list gets 80dp of bottom content padding,
                    // so the last block can scroll clear of the button.
                    GenerateTicketButton(
                        model = model,
                        onClick = onGenerateTicket
                    )
                }
            ) { layerSize ->
                LazyColumn(
                    contentPadding = PaddingValues(bottom = layerSize.height),
                    verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing)
                ) {
                    // Bound property references act as content types, giving the carousel and the
                    // logo items types distinct from each other.
                    item(contentType = model::carouselImagesUrls) {
                        // requiredHeight holds the carousel at 200dp even if the incoming
                        // constraints are tighter or looser.
                        Carousel(
                            model.carouselImagesUrls,
                            Modifier
                                .fillMaxWidth()
                                .requiredHeight(200.dp)
                        )
                    }
                    item(contentType = model::logo) {
                        // A spinner shows until the logo loads. Fit scales it to lie within the
                        // 56dp height, and the null description leaves it out of accessibility.
                        SubcomposeAsyncImage(
                            model = asyncImageModel(model.logo),
                            contentDescription = null,
                            modifier = Modifier
                                .height(56.dp)
                                .padding(horizontal = LabazTheme.spacing.horizontalMargin),
                            loading = { CircularProgressIndicator() },
                            contentScale = ContentScale.Fit
                        )
                    }
                    // No key is given, so blocks are tracked by their position in model.contents.
                    items(model.contents) { block ->
                        OrganisationDetailContent(
                            content = block,
                            onSeeMap = onSeeMap,
                            onContact = onContact,
                            onActivityLocation = onActivityLocation
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun GenerateTicketButton(
    model: OrganisationDetailUiModel,
    onClick: () -> Unit
) {
    // Label and state both follow generateTicketEnabled: when false, the button shows the
    // unavailable label and is DISABLED; when true, it shows the normal label and is ENABLED.
    val textRes = if (model.generateTicketEnabled) LabelRes.generateTicket else LabelRes.generateTicketUnavailable
    val buttonState = if (model.generateTicketEnabled) {
        ButtonState.ENABLED
    } else {
        ButtonState.DISABLED
    }
    PrimaryButton(
        text = stringResource(textRes),
        onClick = onClick,
        modifier = Modifier.padding(
            vertical = LabazTheme.spacing.verticalMargin,
            horizontal = LabazTheme.spacing.horizontalMargin
        ),
        state = buttonState
    )
}

@Composable
private fun OrganisationDetailContent(
    content: ContentBlockUiModel,
    onSeeMap: (String) -> Unit,
    onContact: (ContactInfoUiModel) -> Unit,
    onActivityLocation: (Activity2.Id) -> Unit
) {
    // ContentBrick gets one lambda per block kind, each taking that block's model and a modifier.
    // Text blocks are rendered through toString(). The contact lambda wraps the model, so a tap
    // sends the whole ContactInfoUiModel up to onContact.
    ContentBrick(
        uiModel = content,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LabazTheme.spacing.horizontalMargin),
        textBlock = { model, modifier -> Text(model.text.toString(), modifier) },
        dividerBlock = { modifier -> Divider(modifier) },
        organisationAddressBlock = { model, modifier ->
            OrganisationAddress(model, onSeeMap, modifier)
        },
        activitiesLocationsSectionBlock = { model, modifier ->
            ActivitiesLocationsSection(model, onActivityLocation, modifier)
        },
        contactInfoBlock = { model, modifier ->
            ContactInfo(model, { onContact(model) }, modifier)
        },
        spacerBlock = { modifier -> Spacer(modifier) }
    )
}

/**
 * Opt-in is needed for the pager APIs used below.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(images: List<String>, modifier: Modifier = Modifier) {
    // The pager starts on page 0 and counts one page per image, so an empty list gives zero
    // pages and an indicator of size zero.
    val pagerState = rememberPagerState { images.size }
    Box(modifier) {
        // Each page is built on demand by index into images. Every image is 200dp tall, filled to
        // the width and anchored at the start.
        HorizontalPager(
            state = pagerState
        ) { page ->
            SubcomposeAsyncImage(
                model = asyncImageModel(images[page]),
                contentDescription = null,
                modifier = Modifier.height(200.dp),
                loading = { CircularProgressIndicator() },
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.FillWidth
            )
        }
        // currentPage follows the pager as the user swipes, so the dots recompose with it. With
        // three images on the second page, the middle dot is white and the other two gray.
        PagerIndicator(
            pageCount = images.size,
            currentPage = pagerState.currentPage,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = LabazTheme.spacing.itemSpacing)
        ) { selected ->
            Box(
                Modifier
                    .size(8.dp)
                    .background(if (selected) Color.White else Color.Gray, CircleShape)
            )
        }
    }
}

/**
 * Marked composable because it reads LocalContext.current. It builds a fresh request on each call,
 * with crossfade turned on.
 */
@Composable
private fun asyncImageModel(url: String): ImageRequest =
    ImageRequest.Builder(LocalContext.current).data(url).crossfade(true).build()
