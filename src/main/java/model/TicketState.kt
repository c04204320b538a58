/*
 * Models the ticket screen state as either signed out, with no data, or signed in with active
 * tickets and a list of expired entries.
 */
package model

import app.logging.OffsetList
import balance.CloverAmount as Clovers
import fr.valvolio.labaz.core.model.wallet.Allocation
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.core.model.wallet.DalriDor

sealed interface TicketState {
    data class Authenticated(
        val activeTickets: Active,
        val expiredTickets: OffsetList<AvailabilityWindow>,
    ) : TicketState {
        /**
         * Groups the clover balance with the grant, event and melteVan ticket lists.
         */
        data class Active(
            val clovers: Clovers,
            val grantTickets: List<DalriDor>,
            val eventTickets: List<EventTicket>,
            val melteVanTickets: List<Allocation>,
        )
    }

    object Unauthenticated : TicketState
}
