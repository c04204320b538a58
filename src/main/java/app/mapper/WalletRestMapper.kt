/*
 * Turns the server's active wallet into the authenticated wallet state, and separately maps a
 * mixed list of tickets to availability windows. Draw tickets are split by their contest kind:
 * MelteVan draws go to WalletTicketMapper and all other draws to DrawTicketMapper, while grants go
 * to DalriDorMapper. Both methods apply this same split, so rerouting a kind means changing both.
 */
package app.mapper

import balance.CloverAmount as CloverUtils
import app.logging.Logger
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import fr.valvolio.labaz.data.network.model.RestActiveWallet
import fr.valvolio.labaz.data.network.model.RestDraw
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import model.AvailabilityWindow
import model.TicketState
import javax.inject.Inject

class WalletRestMapper @Inject constructor(
    private val logger: Logger,
    private val eventTicketRestMapper: DrawTicketMapper,
    private val dalriDorRestMapper: DalriDorMapper,
    private val melteVanTicketRestMapper: WalletTicketMapper
) {
    fun mapWallet(restActiveWallet: RestActiveWallet): TicketState.Authenticated.Active {
        logger.logVerbose("WALLET: we got wallet from server $restActiveWallet let's transform it into entity wallet ")
        // The destructured pair is (MelteVan draws, other draws). When contestDraw or its data is
        // null, both halves are null, and the lines below turn them into empty lists.
        val (olympicRestDraw, restDraw) = restActiveWallet
            .contestDraw
            ?.data
            ?.let {
                val melteVanList = mutableListOf<RestTicket<RestDraw>>()
                val events = mutableListOf<RestTicket<RestDraw>>()
                it.forEach { restDrawTicket ->
                    val contestDraw = restDrawTicket.attachment
                    // A ticket with no attachment, no contest or no kind fails this comparison and
                    // lands in the ordinary event list.
                    if (contestDraw?.contest?.kind == RestEventContest.Kind.MelteVan) {
                        melteVanList.add(restDrawTicket)
                    } else {
                        events.add(restDrawTicket)
                    }
                }
                melteVanList to events
            } ?: (null to null)
        // Event, grant and MelteVan lists each default to empty when their source is absent, so
        // the wallet never holds a null list.
        val events = restDraw?.map { eventTicketRestMapper.toDrawTicket(it) } ?: listOf()

        val grantTickets = restActiveWallet
            .grant
            ?.data
            ?.map { dalriDorRestMapper.toDalriDor(it) } ?: listOf()

        val melteVanTickets = olympicRestDraw?.map { melteVanTicketRestMapper.toWalletTicket(it) } ?: listOf()

        // A missing clover block counts as zero clovers.
        val clover = CloverUtils(restActiveWallet.clover?.sum ?: 0)
        val wallet = TicketState.Authenticated.Active(
            clovers = clover,
            grantTickets = grantTickets,
            eventTickets = events,
            melteVanTickets = melteVanTickets
        )
        logger.logVerbose("WALLET: returning entity wallet $wallet")
        return wallet
    }

    /**
     * Each ticket is routed by the runtime type of its attachment. The casts to a specific
     * RestTicket type are unchecked because generic types are erased, and the attachment check
     * above is what makes them meaningful. An attachment that is neither a grant nor a draw,
     * including a null one, maps to AvailabilityWindow.NoExpiry.
     */
    fun mapTickets(restTickets: List<RestTicket<Any>>): List<AvailabilityWindow> = restTickets.filterNotNull().map {
        when (val ticket = it.attachment) {
            is RestGrant -> dalriDorRestMapper.toDalriDor(it as RestTicket<RestGrant>)
            is RestDraw -> {
                // The MelteVan test matches mapWallet, and a draw without a contest or kind goes
                // to DrawTicketMapper.
                if (ticket.contest?.kind == RestEventContest.Kind.MelteVan) {
                    melteVanTicketRestMapper.toWalletTicket(it as RestTicket<RestDraw>)
                } else {
                    eventTicketRestMapper.toDrawTicket(it as RestTicket<RestDraw>)
                }
            }
            else -> AvailabilityWindow.NoExpiry
        }
    }
}
