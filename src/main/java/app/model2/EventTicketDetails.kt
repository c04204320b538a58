package app.model2

import app.content.ContentBlock

/**
 * The page of an event ticket's draw.
 */
data class EventTicketDetails(val contentBlocks: List<ContentBlock>)
