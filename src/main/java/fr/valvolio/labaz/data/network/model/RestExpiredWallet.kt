/*
 * Wraps a list of tickets whose payload type is left open.
 */
package fr.valvolio.labaz.data.network.model

import fr.valvolio.labaz.data.network.model.ticket.RestTicket

data class RestExpiredWallet (
  val data: List<RestTicket<Any>>
)
