package app.offerdetail

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.resources.R
import app.theme.LabazTheme
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.button.SecondaryButtonLayout as SecondaryButton
import app.ui.card.LabazCard
import app.ui.compose.AsyncContent
import app.ui.compose.LabazDivider
import ui.contentblock.ContentBrick
import ui.contentblock.Title2UiModel
import app.ui.layout.LayoutWithBottomBar
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import app.uikit.spacer.LabazMediumVerticalSpacer as mediumVerticalSpacer
import app.uikit.typography.Body
import app.uikit.typography.Title1
import app.uikit.typography.Title2
import app.uikit.typography.Title3
import detailtopbar.DetailTopBar
import app.offers.EnclosedRoundedIcon
import dialog.LabazDialog
import fr.valvolio.labaz.core.model.offer.Offer
import uimodel.ContentStatus

@Composable
fun OfferDetailsScreen(
    viewModel: OfferDetailsViewModel,
    modifier: Modifier = Modifier
) {
    // offerState is read through .value in the content lambda, and event is read through
    // delegation. Both feed OfferDetailsScreenContent on every emission.
    val offerState = viewModel.offerResult.collectAsState()
    val event by viewModel.state.collectAsState()
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            DetailTopBar(
                onBackClick = {
                    viewModel.onAction(OfferDetailEvent.OnBackClick)
                },
                onNotificationsClick = if(viewModel.featureFlags.isNotificationsEnabled)
                    { { viewModel.onAction(OfferDetailEvent.NotificationsClick) } }
                else null,
                onAccountClick = {
                    viewModel.onAction(OfferDetailEvent.AccountClick)
                },
            )
        },
        content = { paddingValues ->
            OfferDetailsScreenContent(
                contentStatus = offerState.value,
                event = event,
                onRetry = {
                },
                onCodeAction = {
                    viewModel.onAction(OfferDetailEvent.OnAlertDismiss)
                },
                onTextAction = {
                    viewModel.onAction(OfferDetailEvent.OnShare(it))
                },
                onShareAction = {
                    viewModel.onAction(OfferDetailEvent.OnSecondaryButtonClick)
                },
                onOfferIdAction = { id ->
                    viewModel.onAction(OfferDetailEvent.OnPrimaryButtonClick(id))
                },
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}
@Composable
internal fun OfferDetailsScreenContent(
    contentStatus: ContentStatus<OfferDetailUiModel>,
    event: OfferDetailsViewModel.ContentState,
    onRetry:()->Unit,
    onCodeAction:()->Unit,
    onTextAction:(String)->Unit,
    onShareAction:()->Unit,
    onOfferIdAction:(Offer.Id)->Unit,
    modifier: Modifier = Modifier
) {
    AsyncContent(
        state = contentStatus,
        onRefresh = onRetry,
        modifier = modifier
    ) { content ->
        HandleEvent(
            event = event,
            onDismiss = onCodeAction,
            onPrimaryClick = onShareAction
        )
        // LoadedContent comes after HandleEvent in the same lambda, so the dialog is composed
        // alongside the content rather than replacing it.
        LoadedContent(
            content,
            onOfferClick = onOfferIdAction,
            onLogoClick = onTextAction
        )
    }
}
@Composable
private fun LoadedContent(
    data: OfferDetailUiModel,
    onOfferClick:(Offer.Id)->Unit,
    onLogoClick:(String)->Unit,
    modifier: Modifier = Modifier
) {
    LayoutWithBottomBar(
        bottomBar = {
            if (data.mainButtonUrl != null) {
                // Reading primaryButton.label without a safe call relies on the smart cast from
                // the null check above.
                PrimaryButton(
                    text = data.mainButtonUrl.text,
                    onClick = {
                        onOfferClick(data.id)
                    },
                    modifier = Modifier
                        .padding(LabazTheme.spacing.medium, LabazTheme.spacing.large),
                    state = ButtonState.ENABLED,
                )
            } else {
                // With no primary button, the spacer still gives the bottom bar some height, so
                // the list's bottom padding stays non-zero.
                largeVerticalSpacer()
            }
        },
        modifier = modifier,
    ) { bottomBarHeight ->
        val itemModifier = Modifier.padding(horizontal = LabazTheme.spacing.medium)
        // Bottom padding keeps the last items visible above the bottom bar
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = bottomBarHeight),
            horizontalAlignment = Alignment.Start,
        ) {
            item {
                // Header section with logo and banner
                DealHeading(data)
            }
            item {
                // Spacer between header and content
                largeVerticalSpacer()
            }
            item {
                // Location and price information
                DealInfoRow(data, itemModifier)
            }
            item {
                mediumVerticalSpacer()
            }
            item {
                //Deals Title
                DealTitle(data, itemModifier)
            }
            item {
                // Spacer before dynamic content
                largeVerticalSpacer()
            }
            // The spacer and the brick share one Column, so they form a single lazy item and
            // scroll together.
            items(data.content) { block ->
                Column {
                    // Title2 blocks get the large spacer instead of the medium one, so headings
                    // stand further from the block above them than ordinary blocks do.
                    if (block !is Title2UiModel) {
                        mediumVerticalSpacer()
                    } else {
                        largeVerticalSpacer()
                    }
                    ContentBrick(
                        block,
                        itemModifier.fillMaxWidth(),
                        separator = {
                            mediumVerticalSpacer()
                        }
                    )
                }
            }
            // Share items go after all dynamic content and appear only when displayShareButton is
            // true.
            if (data.displayShareButton) {
                // The button's callback forwards data.shareUrl to onLogoClick, which the screen
                // turns into OfferDetailEvent.ShareClick with that URL.
                shareCodeItems(
                    onRetry = {
                        onLogoClick(data.shareUrl)
                    }, itemModifier)
            }
        }
    }
}
/**
 * Each piece is its own lazy item, so the heading and button are composed separately as they
 * scroll into view.
 */
private fun LazyListScope.shareCodeItems(onRetry:()->Unit, modifier: Modifier){
    item {
        largeVerticalSpacer()
    }
    item {
        Title3(
            text = stringResource(R.string.r_merci_d_avoir_utilis_ce_code),
            modifier = modifier,
        )
    }
    item {
        mediumVerticalSpacer()
    }
    item {
        SecondaryButton(
            onClick = onRetry,
            modifier = modifier
        ) {
            Body(
                text = stringResource(R.string.r_partager_ce_code_don)
            )
        }
    }
}
@Composable
private fun HandleEvent(
    event: OfferDetailsViewModel.ContentState,
    onDismiss:()->Unit,
    onPrimaryClick:()->Unit,
    modifier: Modifier = Modifier
) {
    // Because the subject is an enum, adding a ContentState value requires a matching branch here.
    when (event) {
        OfferDetailsViewModel.ContentState.NONE -> {
        }
        // Dismissing the dialog calls onCodeAction, which sends DialogDismiss. The dialog button
        // calls onShareAction, which sends ShareCodeClick.
        OfferDetailsViewModel.ContentState.CODE_GENERATED -> {
            LabazDialog(
                onDismissRequest = onDismiss,
                modifier = modifier,
                spacing = LabazTheme.spacing.large,
                labazDialogScope = {
                    Title2(
                        text = stringResource(R.string.r_code_gnr),
                        color = LabazTheme.colors.primaryText,
                        textAlign = TextAlign.Center,
                    )
                    Body(
                        text = stringResource(R.string.r_votre_code_est_valide_pendant_1_heure_pensez),
                        textAlign = TextAlign.Center,
                        color = LabazTheme.colors.secondaryText
                    )
                    PrimaryButton(
                        text = stringResource(R.string.r_partagez_i),
                        onClick = onPrimaryClick,
                    )
                },
            )
        }
    }
}
@Composable
private fun DealInfoRow(data: OfferDetailUiModel, modifier: Modifier = Modifier) {
    // IntrinsicSize.Min makes the row as tall as its taller item. Without it, inside a lazy list
    // the height is unbounded, and the divider's fillMaxHeight would not stretch to the items'
    // height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
    ) {
        // Location
        InfoRowItem(
            icon = painterResource(R.drawable.ic_location),
            label = data.location,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
        // Divider between items
        LabazDivider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 5.dp, end = 5.dp),
            orientation = Orientation.Vertical,
        )

        // Price
        InfoRowItem(
            icon = painterResource(R.drawable.ic_price),
            label = data.price,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        )
    }
}

@Composable
private fun InfoRowItem(icon: Painter, label:String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LabazTheme.colors.iconTint,
        )
        Title1(
            text = label,
            color = LabazTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun DealTitle(data: OfferDetailUiModel, modifier: Modifier = Modifier) {
    LabazCard(
        modifier = modifier
    ) {
        Title1(
            text = data.title,
            modifier = Modifier
                .padding(LabazTheme.spacing.medium, LabazTheme.spacing.small)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
@Composable
private fun DealHeading(uiModel: OfferDetailUiModel){
    Box {
        // The banner is passed as a string. Crop fills the fixed 150dp height, and clip follows
        // the size so the rounded corners match that box.
        AsyncImage(
            model = uiModel.banner.toString(),
            contentDescription = null,
            modifier = Modifier
                .height(150.dp)
                .fillMaxWidth()
                .clip(LabazTheme.shapes.mediumCorners),
            contentScale = ContentScale.Crop,
        )
        // Box draws later children on top, so the logo overlaps the bottom centre of the banner.
        // The small bottom padding lifts it off the banner's edge.
        EnclosedRoundedIcon(
            size = 56.dp, imageUrl = uiModel.logo.toString(),
            uiModel.partnerName,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = LabazTheme.spacing.small)
        )
    }
}
