/*
 * Defines the closed set of blocks a content screen can render. Some are plain markers with no
 * data, such as loading, header, spacer, divider and separator. The rest carry data for events,
 * offers, locations and won tickets. Highlight and ListContentUiModel hold other blocks, so blocks
 * can nest to any depth.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.offer.Offer
import java.time.ZonedDateTime

sealed interface ContentBlockUiModel {

    object Loading : ContentBlockUiModel

    object Header: ContentBlockUiModel

    object Spacer: ContentBlockUiModel

    object Divider: ContentBlockUiModel

    object Separator: ContentBlockUiModel

    data class OrganisationActivityLocation(val name: String, val address: String, val action: String): ContentBlockUiModel

    /**
     * contestEndDateDescription is a CharSequence, so it may carry styled text, while
     * contestEndDate keeps the raw time.
     */
    data class EventUiModel(
        val id: Contest.Id,
        val thumbnailUrl: String?,
        val tag: String,
        val status: String?,
        val title: String,
        val winnablePlaces: String,
        val eventDates: String,
        val contestEndDateDescription: CharSequence,
        val contestEndDate: ZonedDateTime,
        val contestFinished: Boolean,
        val action: String
    ) : ContentBlockUiModel

    data class EventTicketWon(val email: CharSequence) : ContentBlockUiModel

    data class OfferUiModel(
        val id: Offer.Id,
        val title: String,
        val subtitle: String,
        val backgroundImageUrl: String,
        val logoUrl: String,
        val tag: String
    ) : ContentBlockUiModel

    data class OffersUiModel(
        val offers: List<OfferUiModel>
    ) : ContentBlockUiModel

    data class Highlight(
        val content: List<ContentBlockUiModel>
    ) : ContentBlockUiModel

    /**
     * Delegates every List operation to content, so this block can be iterated or indexed directly
     * while its backing list stays private.
     */
    data class ListContentUiModel(
        private val content: List<ContentBlockUiModel>
    ) : ContentBlockUiModel, List<ContentBlockUiModel> by content
}
