package wallet

import ui.contentblock.CardUiModel
import fr.valvolio.labaz.ui.contentblock.EventTicketUiModel
import ui.contentblock.DalriDorUiModel

/**
 * Each section's ticket list is nullable, held separately per section.
 */
internal data class ActiveTabUiModel(
    val grantTickets: List<DalriDorUiModel>?,
    val eventTickets: List<EventTicketUiModel>?,
    val melteVanTickets: List<CardUiModel>?
)
