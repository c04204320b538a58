/*
 * Turns any content block into its UI model by dispatching on the block's runtime type to one
 * injected elementary mapper. Container blocks, meaning lists and groups, receive this same map
 * function, so their children are mapped recursively through the same dispatch. A few block types
 * produce a fixed UI model without calling any mapper.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.AddressContentBlock
import app.content.BulletListContentBlock
import app.content.ContentBlock
import app.content.ContentGroup
import app.content.ContestContentBlock
import app.content.CountdownContentBlock
import app.content.Divider
import app.content.EmptyContentBlock
import app.content.EventTicketWonContentBlock
import app.content.GrantAmountContentBlock
import app.content.GrantContentBlock
import app.content.DalriDorContentBlock
import app.content.GrantsTeasingContentBlock
import app.content.HorizontalRule
import app.content.InfoContentBlock
import app.content.ListContentBlock
import app.content.OffersContentBlock
import app.content.OrganisationContentBlock
import app.content.PageBreak
import app.content.PrizeContentBlock
import app.content.QRCodeContentBlock
import app.content.ReferFriendContentBlock
import app.content.ReferredContentBlock
import app.content.Spacer
import app.content.TextContentBlock
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * This class is an aggregation of all the elementary mappers of [ContentBlock].
 */
class ContentBlockUiMapper @Inject constructor(
    private val addressUiMapper: AddressModelMapper,
    private val bulletListUiModelMapper: BulletListUiMapper,
    private val countdownMapper: ValueMapper,
    private val eventLostUiMapper: NegativeResultMapper,
    private val genericContestMapper: GenericContestUiMapper,
    private val melteVanMapper: ContestCellMapper,
    private val eventTicketWonMapper: EventTicketWonMapper,
    private val eventWonUiMapper: PositiveResultMapper,
    private val grantAmountUiMapper: BannerMapper,
    private val grantMapper: ContentBlockMapper,
    private val miveRen: GrantsUiMapper,
    private val dalriDorUIModelMapper: DalriDorMapper,
    private val highlightedParagraphUiMapper: HighlightedParagraphUiMapper,
    private val infoMapper: IconMapper,
    private val listContentUiMapper: ListContentUiMapper,
    private val offersMapper: OffersUiMapper,
    private val organisationUiMapper: OrganisationUiMapper,
    private val partnerOfferTeasingMapper: StatusMapper,
    private val prizeMapper: PrizeUiMapper,
    private val qrCodeUiModelMapper: QrCodeUiModelMapper,
    private val referFriendMapper: CodeMessageMapper,
    private val referralMapper: StateMapper,
    private val singleOfferMapper: OfferMapper,
    private val textMapper: TextContentBlockMapper
) {

    /**
     * Returns exactly one UI model per block. Recursion depth follows how deeply lists and groups
     * are nested, since each level calls back into this function for its children. A lone offer
     * block goes through the same summary mapping that the offers mapper applies to each entry of
     * an offers block, so both give the same summary model.
     */
    fun map(contentBlock: ContentBlock): ContentUiModel {
        // The first matching is check wins, so a block that is an instance of two listed types
        // goes to the earlier branch. Because this when is an expression with no else, it compiles
        // only while every content block subtype is covered, and adding a subtype means adding a
        // branch. Spacer always yields Header and PageBreak always yields Loading.
        return when (contentBlock) {
            is HorizontalRule -> eventWonUiMapper.map(contentBlock)
            is Spacer -> ContentUiModel.Header
            is TextContentBlock -> textMapper.map(contentBlock)
            is AddressContentBlock -> addressUiMapper.map(contentBlock)
            is Divider -> eventLostUiMapper.map(contentBlock)
            is CountdownContentBlock -> countdownMapper.map(contentBlock)
            is InfoContentBlock -> infoMapper.map(contentBlock)
            is GrantContentBlock -> grantMapper.map(contentBlock)
            is GrantsTeasingContentBlock -> miveRen.map(contentBlock)
            is OffersContentBlock -> offersMapper.map(contentBlock)
            is OffersContentBlock.OfferContentBlock -> singleOfferMapper.mapSummary(contentBlock)
            is OrganisationContentBlock -> organisationUiMapper.map(contentBlock)
            is ListContentBlock -> listContentUiMapper.map(contentBlock, ::map)
            is ReferFriendContentBlock -> referFriendMapper.map(contentBlock)
            is ReferredContentBlock -> referralMapper.map(contentBlock)
            is EmptyContentBlock -> partnerOfferTeasingMapper.map(contentBlock)
            is QRCodeContentBlock -> qrCodeUiModelMapper.map(contentBlock)
            is DalriDorContentBlock -> dalriDorUIModelMapper.map(contentBlock)
            is PrizeContentBlock -> prizeMapper.map(contentBlock)
            is BulletListContentBlock -> bulletListUiModelMapper.map(contentBlock)
            is ContestContentBlock.MelteVan -> melteVanMapper.map(contentBlock)
            is ContentGroup -> highlightedParagraphUiMapper.map(contentBlock, ::map)
            is EventTicketWonContentBlock -> eventTicketWonMapper.map(contentBlock)
            is GrantAmountContentBlock -> grantAmountUiMapper.map(contentBlock)
            is PageBreak -> ContentUiModel.Loading
            is ContestContentBlock.Generic -> genericContestMapper.map(contentBlock)
        }
    }
}
