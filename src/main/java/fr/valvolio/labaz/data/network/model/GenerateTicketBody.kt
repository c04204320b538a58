/*
 * Carries a single integer amount as a request body.
 */
package fr.valvolio.labaz.data.network.model

data class GenerateTicketBody(
    val amount: Int
)
