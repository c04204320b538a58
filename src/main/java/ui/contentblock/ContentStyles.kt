/*
 * Hands out one composable renderer per kind of content block, each as a function that returns a
 * lambda ContentBrick can plug into its slots. Most of these functions return the lambda already
 * stored in ContentBlockComposables, so every call gives back that same stored value.
 * separatorBlock, spacerBlock and loadingBlock instead wrap a kit component in a lambda written
 * here. The lambda's parameters set what a caller passes: for most, the block's model and a
 * Modifier; for blocks with no data, only a Modifier; for three of them, only the model.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.spacer.LabazMediumVerticalSpacer
import app.uikit.spacer.LabazSeparator

/**
 * Default renderer of each kind of content block, as ContentBrick takes them for its slots.
 * Blocks with a renderer in ContentBlockComposables get that one; the separator block gets the
 * kit's separator, and the spacer and loading (a page break) blocks its medium spacer.
 */
object ContentStyles {
    fun countdownBlock(): @Composable (CountdownUiModel, Modifier) -> Unit = ContentBlockComposables.countdownContent
    fun prizeCardBlock(): @Composable (PrizeCardUiModel, Modifier) -> Unit = ContentBlockComposables.prizeCardContent
    fun textBlock(): @Composable (TextUiModel, Modifier) -> Unit = ContentBlockComposables.textContent
    fun infoBlock(): @Composable (InfoBlockUiModel, Modifier) -> Unit = ContentBlockComposables.infoBlockContent
    fun contestResultsBlock(): @Composable (ContestResultsUiModel, Modifier) -> Unit = ContentBlockComposables.contestResultsContent
    fun cloverCardBlock(): @Composable (CloverCardUiModel, Modifier) -> Unit = ContentBlockComposables.cloverCardContent
    /**
     * eventBlock, eventTicketWonBlock and a few others take models nested in ContentBlockUiModel,
     * while most take top-level UiModel types. Each declared lambda type must match the one stored
     * in ContentBlockComposables, or the return fails to compile.
     */
    fun eventBlock(): @Composable (ContentBlockUiModel.EventUiModel, Modifier) -> Unit = ContentBlockComposables.eventContent
    fun eventTicketWonBlock(): @Composable (ContentBlockUiModel.EventTicketWon, Modifier) -> Unit = ContentBlockComposables.eventTicketWonContent
    /**
     * dividerBlock takes no model and delegates to ContentBlockComposables, while separatorBlock
     * below draws the kit's LabazSeparator directly. They are two separate renderers, so changing
     * one leaves the other as it is.
     */
    fun dividerBlock(): @Composable (Modifier) -> Unit = ContentBlockComposables.dividerContent
    fun grantBlock(): @Composable (GrantUiModel, Modifier) -> Unit = ContentBlockComposables.grantContent
    fun separatorBlock(): @Composable (Modifier) -> Unit = { modifier -> LabazSeparator(modifier = modifier) }
    /**
     * spacerBlock and loadingBlock both draw LabazMediumVerticalSpacer, so a loading block shows
     * only that amount of vertical space. Each has its own lambda, so changing one does not change
     * the other.
     */
    fun spacerBlock(): @Composable (Modifier) -> Unit = { modifier -> LabazMediumVerticalSpacer(modifier = modifier) }
    fun organisationActivityLocationBlock(): @Composable (ContentBlockUiModel.OrganisationActivityLocation, Modifier) -> Unit = ContentBlockComposables.organisationActivityLocationContent
    fun tagFlowBlock(): @Composable (TagFlowUiModel, Modifier) -> Unit = ContentBlockComposables.tagFlowContent
    fun highlightBlock(): @Composable (ContentBlockUiModel.Highlight, Modifier) -> Unit = ContentBlockComposables.highlightContent
    fun organisationAddressBlock(): @Composable (OrganisationAddressUiModel, Modifier) -> Unit = ContentBlockComposables.organisationAddressContent
    fun contactInfoBlock(): @Composable (ContactInfoUiModel, Modifier) -> Unit = ContentBlockComposables.contactInfoContent
    fun loadingBlock(): @Composable (Modifier) -> Unit = { modifier -> LabazMediumVerticalSpacer(modifier = modifier) }
    fun activitiesLocationsSectionBlock(): @Composable (ActivitiesLocationsSectionUiModel, Modifier) -> Unit = ContentBlockComposables.activitiesLocationsContent
    fun offersBlock(): @Composable (ContentBlockUiModel.OffersUiModel, Modifier) -> Unit = ContentBlockComposables.offersContent
    fun offerBlock(): @Composable (ContentBlockUiModel.OfferUiModel, Modifier) -> Unit = ContentBlockComposables.offerContent
    fun priceBadgeBlock(): @Composable (PriceBadgeUiModel, Modifier) -> Unit = ContentBlockComposables.priceBadgeContent
    fun bulletListBlock(): @Composable (BulletListUiModel, Modifier) -> Unit = ContentBlockComposables.bulletListContent
    fun organisationCardBlock(): @Composable (OrganisationCardUiModel, Modifier) -> Unit = ContentBlockComposables.organisationCardContent
    fun eventTicketBlock(): @Composable (EventTicketUiModel, Modifier) -> Unit = ContentBlockComposables.eventTicketContent
    fun dalriDorBlock(): @Composable (DalriDorUiModel, Modifier) -> Unit = ContentBlockComposables.dalriDorContent
    /**
     * cardBlock takes only its model, with no Modifier, so a slot cannot size or pad a card from
     * outside. melteVanCardBlock and headerBlock below have the same shape.
     */
    fun cardBlock(): @Composable (CardUiModel) -> Unit = ContentBlockComposables.cardContent
    fun qrCardBlock(): @Composable (QrCardUiModel, Modifier) -> Unit = ContentBlockComposables.qrCardContent
    fun multiGrantBlock(): @Composable (MultiGrantBlockUiModel, Modifier) -> Unit = ContentBlockComposables.multiGrantContent
    fun melteVanCardBlock(): @Composable (MelteVanCardUiModel) -> Unit = ContentBlockComposables.melteVanCardContent
    fun headerBlock(): @Composable (ContentBlockUiModel.Header) -> Unit = ContentBlockComposables.headerContent
}
