/*
 * Picks the composable that draws one content block, chosen by the block's runtime type. Each kind
 * of block has its own slot parameter, and each slot defaults to the matching factory in
 * ContentStyles, so a caller passes only the slots it wants to restyle. The single when below
 * reads the model's type and hands the model, and usually the modifier, to the matching slot. List
 * content is the one recursive path: by default it calls ContentBrick again for each item it
 * holds, so nested blocks go through the same dispatch.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Renders a content block with the composable slot that matches its type.
@Composable
fun ContentBrick(
    uiModel: ContentBlockUiModel,
    modifier: Modifier = Modifier,
    countdownBlock: @Composable (CountdownUiModel, Modifier) -> Unit = ContentStyles.countdownBlock(),
    prizeCardBlock: @Composable (PrizeCardUiModel, Modifier) -> Unit = ContentStyles.prizeCardBlock(),
    textBlock: @Composable (TextUiModel, Modifier) -> Unit = ContentStyles.textBlock(),
    infoBlock: @Composable (InfoBlockUiModel, Modifier) -> Unit = ContentStyles.infoBlock(),
    contestResultsBlock: @Composable (ContestResultsUiModel, Modifier) -> Unit = ContentStyles.contestResultsBlock(),
    cloverCardBlock: @Composable (CloverCardUiModel, Modifier) -> Unit = ContentStyles.cloverCardBlock(),
    eventBlock: @Composable (ContentBlockUiModel.EventUiModel, Modifier) -> Unit = ContentStyles.eventBlock(),
    eventTicketWonBlock: @Composable (ContentBlockUiModel.EventTicketWon, Modifier) -> Unit = ContentStyles.eventTicketWonBlock(),
    dividerBlock: @Composable (Modifier) -> Unit = ContentStyles.dividerBlock(),
    grantBlock: @Composable (GrantUiModel, Modifier) -> Unit = ContentStyles.grantBlock(),
    separatorBlock: @Composable (Modifier) -> Unit = ContentStyles.separatorBlock(),
    spacerBlock: @Composable (Modifier) -> Unit = ContentStyles.spacerBlock(),
    organisationActivityLocationBlock: @Composable (ContentBlockUiModel.OrganisationActivityLocation, Modifier) -> Unit = ContentStyles.organisationActivityLocationBlock(),
    tagFlowBlock: @Composable (TagFlowUiModel, Modifier) -> Unit = ContentStyles.tagFlowBlock(),
    highlightBlock: @Composable (ContentBlockUiModel.Highlight, Modifier) -> Unit = ContentStyles.highlightBlock(),
    organisationAddressBlock: @Composable (OrganisationAddressUiModel, Modifier) -> Unit = ContentStyles.organisationAddressBlock(),
    contactInfoBlock: @Composable (ContactInfoUiModel, Modifier) -> Unit = ContentStyles.contactInfoBlock(),
    loadingBlock: @Composable (Modifier) -> Unit = ContentStyles.loadingBlock(),
    activitiesLocationsSectionBlock: @Composable (ActivitiesLocationsSectionUiModel, Modifier) -> Unit = ContentStyles.activitiesLocationsSectionBlock(),
    offersBlock: @Composable (ContentBlockUiModel.OffersUiModel, Modifier) -> Unit = ContentStyles.offersBlock(),
    offerBlock: @Composable (ContentBlockUiModel.OfferUiModel, Modifier) -> Unit = ContentStyles.offerBlock(),
    priceBadgeBlock: @Composable (PriceBadgeUiModel, Modifier) -> Unit = ContentStyles.priceBadgeBlock(),
    bulletListBlock: @Composable (BulletListUiModel, Modifier) -> Unit = ContentStyles.bulletListBlock(),
    organisationCardBlock: @Composable (OrganisationCardUiModel, Modifier) -> Unit = ContentStyles.organisationCardBlock(),
    eventTicketBlock: @Composable (EventTicketUiModel, Modifier) -> Unit = ContentStyles.eventTicketBlock(),
    dalriDorBlock: @Composable (DalriDorUiModel, Modifier) -> Unit = ContentStyles.dalriDorBlock(),
    cardBlock: @Composable (CardUiModel) -> Unit = ContentStyles.cardBlock(),
    qrCardBlock: @Composable (QrCardUiModel, Modifier) -> Unit = ContentStyles.qrCardBlock(),
    multiGrantBlock: @Composable (MultiGrantBlockUiModel, Modifier) -> Unit = ContentStyles.multiGrantBlock(),
    melteVanCardBlock: @Composable (MelteVanCardUiModel) -> Unit = ContentStyles.melteVanCardBlock(),
    // Before listContentBlock: the Compose compiler loops on a default that calls this function when
    // a composable parameter follows it.
    headerBlock: @Composable (ContentBlockUiModel.Header) -> Unit = ContentStyles.headerBlock(),
    listContentBlock: @Composable ((ContentBlockUiModel.ListContentUiModel) -> Unit) = { listContentModel ->
        listContentModel.forEach { listContentUiModel: ContentBlockUiModel ->
            ContentBrick(
                uiModel = listContentUiModel,
                modifier = modifier
            )
        }
    },
) {
    // Branches are tested from top to bottom, so a model that is an instance of more than one
    // listed type goes to the first match. Divider, Separator, Spacer and Loading get only the
    // modifier, because their slots take nothing else. The card, MelteVan card, header and list
    // slots take the model alone, so the modifier given here never reaches them. The default list
    // slot passes only uiModel and modifier when it recurses, so custom slots given to this call
    // are not used for nested items. Any other type falls to else and draws nothing.
    when (uiModel) {
        is CountdownUiModel -> countdownBlock(uiModel, modifier)
        is CloverCardUiModel -> cloverCardBlock(uiModel, modifier)
        is InfoBlockUiModel -> infoBlock(uiModel, modifier)
        is TextUiModel -> textBlock(uiModel, modifier)
        is ContestResultsUiModel -> contestResultsBlock(uiModel, modifier)
        is TagFlowUiModel -> tagFlowBlock(uiModel, modifier)
        is ContentBlockUiModel.Divider -> dividerBlock(modifier)
        is PrizeCardUiModel -> prizeCardBlock(uiModel, modifier)
        is ContentBlockUiModel.Separator -> separatorBlock(modifier)
        is GrantUiModel -> grantBlock(uiModel, modifier)
        is ContentBlockUiModel.Spacer -> spacerBlock(modifier)
        is ContentBlockUiModel.EventUiModel -> eventBlock(uiModel, modifier)
        is ContentBlockUiModel.EventTicketWon -> eventTicketWonBlock(uiModel, modifier)
        is ContentBlockUiModel.OrganisationActivityLocation -> organisationActivityLocationBlock(uiModel, modifier)
        is ContentBlockUiModel.Highlight -> highlightBlock(uiModel, modifier)
        is OrganisationAddressUiModel -> organisationAddressBlock(uiModel, modifier)
        is ContactInfoUiModel -> contactInfoBlock(uiModel, modifier)
        is ContentBlockUiModel.Loading -> loadingBlock(modifier)
        is ActivitiesLocationsSectionUiModel -> activitiesLocationsSectionBlock(uiModel, modifier)
        is ContentBlockUiModel.OffersUiModel -> offersBlock(uiModel, modifier)
        is ContentBlockUiModel.OfferUiModel -> offerBlock(uiModel, modifier)
        is PriceBadgeUiModel -> priceBadgeBlock(uiModel, modifier)
        is BulletListUiModel -> bulletListBlock(uiModel, modifier)
        is OrganisationCardUiModel -> organisationCardBlock(uiModel, modifier)
        is EventTicketUiModel -> eventTicketBlock(uiModel, modifier)
        is DalriDorUiModel -> (dalriDorBlock)(uiModel, modifier)
        is CardUiModel -> cardBlock(uiModel)
        is QrCardUiModel -> qrCardBlock(uiModel, modifier)
        is MultiGrantBlockUiModel -> multiGrantBlock(uiModel, modifier)
        is MelteVanCardUiModel -> melteVanCardBlock(uiModel)
        is ContentBlockUiModel.ListContentUiModel -> listContentBlock(uiModel)
        is ContentBlockUiModel.Header -> headerBlock(uiModel)
        else -> {}
    }
}
