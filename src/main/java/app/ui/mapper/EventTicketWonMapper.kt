/*
 * Copies the email value of a won event ticket block into the EventTicketWon UI model; no other
 * data is carried over.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.EventTicketWonContentBlock
import ui.contentblock.ContentBlockUiModel

class EventTicketWonMapper @Inject constructor() {
    fun map(eventTicketWonContentBlock: EventTicketWonContentBlock): ContentBlockUiModel.EventTicketWon {
        return ContentBlockUiModel.EventTicketWon(
            email = eventTicketWonContentBlock.email.value
        )
    }
}
