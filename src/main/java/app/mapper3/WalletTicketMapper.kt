/*
 * Maps a wallet entry to its UI marker by dispatching on its runtime type to a per-type mapper;
 * only event tickets use the phone number and expiry flag, and other types yield null.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import fr.valvolio.labaz.core.model.wallet.Allocation
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.core.model.wallet.DalriDor
import res.LabelRes
import model.AvailabilityWindow
import ui.contentblock.MarkerUiModel

class WalletTicketMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val eventTicketMapper: EventTicketMapper,
    private val dalriDorMapper: DalriDorMapper,
    private val melteVanTicketMapper: TicketMapper,
) {
    fun toUiTicket(ticket: AvailabilityWindow, phoneNumber: CharSequence?, expiredTicket: Boolean): MarkerUiModel? = when (ticket) {
        is EventTicket -> {
            // copy overrides only validity and caption: expiredTicket = true gives isValid false
            // with the expired_ticket text, and false gives isValid true with no caption.
            eventTicketMapper.map(ticket, phoneNumber).copy(
                isValid = !expiredTicket,
                expirationText = if(expiredTicket) context.getString(LabelRes.expired_ticket) else null
            )
        }
        is DalriDor -> dalriDorMapper.map(ticket)
        is Allocation -> melteVanTicketMapper.map(ticket)
        is AvailabilityWindow.NoExpiry -> null
        else -> null
    }
}
