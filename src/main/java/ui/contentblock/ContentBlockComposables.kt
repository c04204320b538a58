/*
 * Maps each kind of content block model to a composable lambda that draws it. Most lambdas take a
 * model and a Modifier and forward both to one card or section composable. A few take only a
 * Modifier, because their content does not depend on model data. Several pass empty lambdas as
 * callbacks, so taps inside those blocks trigger nothing from here. The object keeps no mutable
 * state; each property is a fixed lambda that callers look up by block type and then invoke.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import contentblock.CloverCard
import app.offers.OfferCard
import app.offers.OffersGrid
import app.ui.card.GrantCard
import app.ui.card.HighlightCard as HighlightCardForModel
import app.ui.card.OffersTeasingCard
import app.ui.card.OrganisationActivityLocationCard
import app.ui.card.ReferralCard
import app.ui.card.eventCard
import app.ui.card.EventTicketWonCard as eventTicketWonCard
import app.ui.compose.LabazDivider as ContentDivider
import app.ui.compose.GrantListTeasingCard
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * Default composable renderers for each kind of content block model.
 */
internal object ContentBlockComposables {
    val countdownContent = @Composable { model: CountdownUiModel, modifier: Modifier -> CountdownWithLabel(uiModel = model, modifier = modifier) }
    val prizeCardContent = @Composable { model: PrizeCardUiModel, modifier: Modifier -> PrizeCard(uiModel = model, modifier = modifier) }
    val textContent = @Composable { model: TextUiModel, modifier: Modifier -> Text(uiModel = model, modifier = modifier) }
    // Always fills the width; the given modifier is not applied.
    val infoBlockContent = @Composable { model: InfoBlockUiModel, modifier: Modifier -> InfoBlock(uiModel = model, modifier = Modifier.fillMaxWidth()) }
    /**
     * The results card's button gets an empty onButtonClick, so pressing it has no effect through
     * this renderer.
     */
    val contestResultsContent = @Composable { model: ContestResultsUiModel, modifier: Modifier -> ContestResultsCard(uiModel = model, modifier = modifier, onButtonClick = {}) }
    /**
     * The share callback is a no-op in this renderer.
     */
    val cloverCardContent = @Composable { model: CloverCardUiModel, modifier: Modifier -> CloverCard(uiModel = model, onShareClick = {}, modifier = modifier) }
    val eventContent = @Composable { model: ContentBlockUiModel.EventUiModel, modifier: Modifier -> eventCard(uiModel = model, modifier = modifier) }
    /**
     * Only the email field of the model reaches the card; any other data on EventTicketWon is not
     * shown by this renderer.
     */
    val eventTicketWonContent = @Composable { model: ContentBlockUiModel.EventTicketWon, modifier: Modifier -> eventTicketWonCard(email = model.email, modifier = modifier) }
    /**
     * The referral block takes no model, so every referral block looks the same apart from the
     * caller's modifier.
     */
    val referralContent = @Composable { modifier: Modifier -> ReferralCard(modifier = modifier) }
    val grantContent = @Composable { model: GrantUiModel, modifier: Modifier -> GrantCard(model = model, modifier = modifier) }
    /**
     * Like the referral and offers teasers, this lambda ignores any model and takes only the
     * modifier.
     */
    val grantListTeasingContent = @Composable { modifier: Modifier -> GrantListTeasingCard(modifier = modifier) }
    val offersTeasingContent = @Composable { modifier: Modifier -> OffersTeasingCard(modifier = modifier) }
    val organisationActivityLocationContent = @Composable { model: ContentBlockUiModel.OrganisationActivityLocation, modifier: Modifier -> OrganisationActivityLocationCard(model = model, modifier = modifier) }
    /**
     * Delegates to the Render function on TagFlow rather than to a top-level card composable.
     */
    val tagFlowContent = @Composable { model: TagFlowUiModel, modifier: Modifier -> TagFlow.Render(model = model, modifier = modifier) }
    val highlightContent = @Composable { model: ContentBlockUiModel.Highlight, modifier: Modifier -> HighlightCardForModel(model = model, modifier = modifier) }
    /**
     * The address is passed an empty onClick, so tapping it does nothing here; the contact info
     * block below works the same way.
     */
    val organisationAddressContent = @Composable { model: OrganisationAddressUiModel, modifier: Modifier -> OrganisationAddress(model = model, modifier = modifier, onClick = {}) }
    val contactInfoContent = @Composable { model: ContactInfoUiModel, modifier: Modifier -> ContactInfo(model = model, modifier = modifier, onClick = {}) }
    /**
     * Unlike infoBlockContent, which starts from a bare Modifier, this keeps the caller's modifier
     * and chains fillMaxWidth onto it.
     */
    val dividerContent = @Composable { modifier: Modifier -> ContentDivider(modifier = modifier.fillMaxWidth()) }
    /**
     * onActivityClick is empty, so selecting an activity in the section leads nowhere from this
     * renderer.
     */
    val activitiesLocationsContent = @Composable { model: ActivitiesLocationsSectionUiModel, modifier: Modifier -> ActivitiesLocationsSection(model = model, onActivityClick = {}, modifier = modifier) }
    /**
     * Passes only the model's offers list to the grid; the grid receives no other field of
     * OffersUiModel.
     */
    val offersContent = @Composable { model: ContentBlockUiModel.OffersUiModel, modifier: Modifier -> OffersGrid(models = model.offers, modifier = modifier) }
    val offerContent = @Composable { model: ContentBlockUiModel.OfferUiModel, modifier: Modifier -> OfferCard(model = model, modifier = modifier) }
    /**
     * A price badge model is drawn with the grant amount card, not with a badge-specific
     * composable.
     */
    val priceBadgeContent = @Composable { model: PriceBadgeUiModel, modifier: Modifier -> GrantAmountCard(uiModel = model, modifier = modifier) }
    val bulletListContent = @Composable { model: BulletListUiModel, modifier: Modifier -> BulletList(uiModel = model, modifier = modifier) }
    val organisationCardContent = @Composable { model: OrganisationCardUiModel, modifier: Modifier -> OrganisationCard(model = model, modifier = modifier) }
    /**
     * All four ticket callbacks are no-ops, so phone edits, validations and dismissals made here
     * are dropped.
     */
    val eventTicketContent = @Composable { model: EventTicketUiModel, modifier: Modifier -> EventTicketCard(model = model, onClick = {}, onPhoneChange = {}, onValidate = {}, onIgnore = {}, modifier = modifier) }
    /**
     * The click does nothing in this renderer.
     */
    val dalriDorContent = @Composable { model: DalriDorUiModel, modifier: Modifier -> DalriDorCard(model = model, onClick = {}, modifier = modifier) }
    /**
     * The body is empty and there is no modifier parameter, so a card block draws nothing and
     * takes no layout space.
     */
    val cardContent = @Composable { it: CardUiModel -> }
    /**
     * The QR card's onClick is empty, so a tap on it has no effect here.
     */
    val qrCardContent = @Composable { model: QrCardUiModel, modifier: Modifier -> QrCard(model = model, modifier = modifier, onClick = {}) }
    /**
     * onClickOnGrant is empty, so choosing one of the grants in the block does nothing.
     */
    val multiGrantContent = @Composable { model: MultiGrantBlockUiModel, modifier: Modifier -> MultiGrant(model = model, onClickOnGrant = {}, modifier = modifier) }
    /**
     * Like cardContent, this takes only the model and emits no UI.
     */
    val melteVanCardContent = @Composable { it: MelteVanCardUiModel -> }
    /**
     * Header blocks also get an empty body, so nothing is drawn for them through this object.
     */
    val headerContent = @Composable { it: ContentBlockUiModel.Header -> }
}
