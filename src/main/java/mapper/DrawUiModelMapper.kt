package mapper

import app.model2.EventTicketDetails
import app.ui.mapper.ContentBlockUiMapper
import eventdetail.EventTicketDetailUiModel
import fr.valvolio.labaz.core.model.contest.Contest
import javax.inject.Inject

/**
 * Maps the page of an event ticket's draw to [EventTicketDetailUiModel]: every block goes through
 * [ContentBlockUiMapper], in the page's order, and the contest's rules id is kept for the rules row.
 */
class DrawUiModelMapper @Inject constructor(
    private val contentBlockMapper: ContentBlockUiMapper,
) {
    fun map(details: EventTicketDetails, rulesId: Contest.RulesId): EventTicketDetailUiModel =
        EventTicketDetailUiModel(
            content = details.contentBlocks.map(contentBlockMapper::map),
            rulesId = rulesId,
        )
}
