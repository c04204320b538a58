package app.content

import app.account.Email

/**
 * A content block that displays a winner for an event.
 *
 * @param email The email of the winner
 */
data class EventTicketWonContentBlock(val email: Email) : ContentBlock
