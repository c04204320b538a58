package app.ui.mapper

import app.content.EventTicketWonContentBlock
import ui.contentblock.ContentBlockUiModel

class EventTicketWonMapper() {
    /**
     * Only one field of the block goes into the UI model.
     */
    fun map(eventTicketWonContentBlock: EventTicketWonContentBlock): ContentBlockUiModel.EventTicketWon {
        return ContentBlockUiModel.EventTicketWon(
            email = eventTicketWonContentBlock.email.value
        )
    }
}
