package ui.contentblock

import androidx.compose.runtime.Composable
import app.offers.OfferCard
import app.offers.OffersGrid
import app.ui.card.GrantCard
import app.ui.card.HighlightCardForModel
import app.ui.card.OffersTeasingCard
import app.ui.card.OrganisationActivityLocationCard
import app.ui.card.ReferralCard
import app.ui.card.eventCard
import app.ui.card.EventTicketWonCard as eventTicketWonCard
import app.ui.compose.LabazDivider as ContentDivider
import app.ui.compose.GrantListTeasingCard
import v.x0_2
import w0.Modifier

/**
 * Default composable renderers for each kind of content block model.
 */
internal object ContentBlockComposables {
    /**
     * Each renderer takes the block's model and a caller-supplied modifier, and passes that
     * modifier through unchanged unless noted otherwise.
     */
    val countdownContent = @Composable { model: CountdownUiModel, modifier: Modifier -> CountdownWithLabel(model = model, modifier = modifier) }
    val prizeCardContent = @Composable { model: PrizeCardUiModel, modifier: Modifier -> PrizeCard(model = model, modifier = modifier) }
    val textContent = @Composable { model: TextUiModel, modifier: Modifier -> Text(model = model, modifier = modifier) }
    // Always fills the width; the given modifier is not applied.
    val infoBlockContent = @Composable { model: InfoBlockUiModel, modifier: Modifier -> InfoBlock(model = model, modifier = x0_2.n(Modifier, 0.0f, 1, null)) }
    /**
     * The navigation callback is a no-op, so the questionnaire link does nothing in this renderer.
     * A screen that needs navigation must render this block itself.
     */
    val contestResultsContent = @Composable { model: ContestResultsUiModel, modifier: Modifier -> ContestResultsCard(model = model, modifier = modifier, navigateToQuestionnaire = {}) }
    /**
     * Both navigation callbacks are no-ops in this renderer.
     */
    val cloverCardContent = @Composable { model: CloverCardUiModel, modifier: Modifier -> cloverCard(model = model, modifier = modifier, navigateToOffers = {}, navigateToMyClovers = {}) }
    val eventContent = @Composable { model: ContentBlockUiModel.EventUiModel, modifier: Modifier -> eventCard(model = model, modifier = modifier) }
    /**
     * Only the model's email reaches the card; none of its other fields is read here.
     */
    val eventTicketWonContent = @Composable { model: ContentBlockUiModel.EventTicketWon, modifier: Modifier -> eventTicketWonCard(email = model.email, modifier = modifier) }
    /**
     * This renderer takes no model, so what it shows never depends on block data. The same holds
     * for grantListTeasingContent and offersTeasingContent.
     */
    val referralContent = @Composable { modifier: Modifier -> ReferralCard(modifier = modifier) }
    val grantContent = @Composable { model: GrantUiModel, modifier: Modifier -> GrantCard(model = model, modifier = modifier) }
    val grantListTeasingContent = @Composable { modifier: Modifier -> GrantListTeasingCard(modifier = modifier) }
    val offersTeasingContent = @Composable { modifier: Modifier -> OffersTeasingCard(modifier = modifier) }
    val organisationActivityLocationContent = @Composable { model: ContentBlockUiModel.OrganisationActivityLocation, modifier: Modifier -> OrganisationActivityLocationCard(model = model, modifier = modifier) }
    val tagFlowContent = @Composable { model: TagFlowUiModel, modifier: Modifier -> Render(model = model, modifier = modifier) }
    val highlightContent = @Composable { model: ContentBlockUiModel.Highlight, modifier: Modifier -> HighlightCardForModel(highlight = model, modifier = modifier) }
    /**
     * Clicks do nothing here, as they also do in contactInfoContent, activitiesLocationsContent,
     * qrCardContent and multiGrantContent below.
     */
    val organisationAddressContent = @Composable { model: OrganisationAddressUiModel, modifier: Modifier -> OrganisationAddress(model = model, modifier = modifier, onAddressClick = {}) }
    val contactInfoContent = @Composable { model: ContactInfoUiModel, modifier: Modifier -> ContactInfo(model = model, modifier = modifier, onClick = {}) }
    /**
     * Unlike infoBlockContent, which starts from a bare Modifier, this keeps the caller's modifier
     * and chains x0_2.n onto it.
     */
    val dividerContent = @Composable { modifier: Modifier -> ContentDivider(modifier = x0_2.n(modifier, 0.0f, 1, null)) }
    val activitiesLocationsContent = @Composable { model: ActivitiesLocationsSectionUiModel, modifier: Modifier -> ActivitiesLocationsSection(model = model, onActivityClick = {}, modifier = modifier) }
    /**
     * Only the model's offers list is handed to the grid.
     */
    val offersContent = @Composable { model: ContentBlockUiModel.OffersUiModel, modifier: Modifier -> OffersGrid(offers = model.offers, modifier = modifier) }
    val offerContent = @Composable { model: ContentBlockUiModel.OfferUiModel, modifier: Modifier -> OfferCard(model = model, modifier = modifier) }
    val priceBadgeContent = @Composable { model: PriceBadgeUiModel, modifier: Modifier -> GrantAmountCard(model = model, modifier = modifier) }
    val bulletListContent = @Composable { model: BulletListUiModel, modifier: Modifier -> BulletList(bullet = model, modifier = modifier) }
    val organisationCardContent = @Composable { model: OrganisationCardUiModel, modifier: Modifier -> OrganisationCard(organisationUiModel = model, modifier = modifier) }
    /**
     * All four ticket callbacks are no-ops, so email or key edits and submissions made here are
     * dropped.
     */
    val eventTicketContent = @Composable { model: EventTicketUiModel, modifier: Modifier -> EventTicketCard(eventTicketUiModel = model, onEmailChange = {}, onCancelClick = {}, onApiKeyChange = {}, onApiKeySubmit = {}, modifier = modifier) }
    /**
     * The second argument is passed by position as null.
     */
    val dalriDorContent = @Composable { model: DalriDorUiModel, modifier: Modifier -> DalriDorCard(dalriDorUiModel = model, null, modifier = modifier) }
    val cardContent = @Composable { it: CardUiModel -> }
    val qrCardContent = @Composable { model: QrCardUiModel, modifier: Modifier -> QrCard(model = model, modifier = modifier, onQrCodeClicked = {}) }
    val multiGrantContent = @Composable { model: MultiGrantBlockUiModel, modifier: Modifier -> MultiGrant(model = model, onGrantClick = {}, modifier = modifier) }
    val melteVanCardContent = @Composable { it: MelteVanCardUiModel -> }
    val headerContent = @Composable { it: ContentBlockUiModel.Header -> }
}
