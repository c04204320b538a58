/*
 * Carries a single ticket identifier as a request body.
 */
package fr.valvolio.labaz.data.network.model

data class CancelTicketBody(
    val ticketId: String
)
