/*
 * Bundles three nullable lists of UI models (grant, event and melteVan tickets) into one immutable
 * data value.
 */
package wallet

import ui.contentblock.CardUiModel
import ui.contentblock.EventTicketUiModel
import ui.contentblock.DalriDorUiModel

data class ActiveTabUiModel(
    val grantTickets: List<DalriDorUiModel>?,
    val eventTickets: List<EventTicketUiModel>?,
    val melteVanTickets: List<CardUiModel>?
)
