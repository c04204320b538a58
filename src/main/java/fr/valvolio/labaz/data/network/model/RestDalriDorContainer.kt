/*
 * Holds an optional page of grant tickets, null when none arrive.
 */
package fr.valvolio.labaz.data.network.model

import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.ticket.RestTicket

data class RestDalriDorContainer (
    val grant: Page<RestTicket<RestGrant>>? = null
)
