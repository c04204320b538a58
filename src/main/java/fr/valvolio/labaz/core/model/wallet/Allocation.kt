/*
 * Models an event-ticket allocation as a sealed set of three states that share an id, an optional
 * receiver, an image, display texts and the availableUntil deadline required by
 * AvailabilityWindow. Attributed adds required sport, date, time and location details, GivenUp
 * carries the same details but each may be null, and NotAttributed carries none. Because the
 * interface is sealed, a when over Allocation can cover all three states without an else branch.
 */
package fr.valvolio.labaz.core.model.wallet

import fr.valvolio.labaz.core.model.partner.PartnerProfile
import model.AvailabilityWindow
import olympics.form.Discipline
import java.net.URL
import java.time.ZonedDateTime

sealed interface Allocation: AvailabilityWindow {
    val id: EventTicket.Id
    /**
     * Nullable in every state, Attributed included, so callers cannot rely on the state alone to
     * find a receiver.
     */
    val receiverId: PartnerProfile.Id?
    val eventImage: URL?
    val tag: CharSequence
    val eventTitle: CharSequence
    val subtitle: CharSequence

    data class NotAttributed(
        override val id: EventTicket.Id,
        override val availableUntil: ZonedDateTime?,
        override val receiverId: PartnerProfile.Id?,
        override val eventImage: URL?,
        override val tag: CharSequence,
        override val eventTitle: CharSequence,
        override val subtitle: CharSequence,
    ) : Allocation

    data class Attributed(
        override val id: EventTicket.Id,
        override val availableUntil: ZonedDateTime?,
        override val receiverId: PartnerProfile.Id?,
        override val eventImage: URL?,
        override val tag: CharSequence,
        override val eventTitle: CharSequence,
        override val subtitle: CharSequence,
        val sportTitle: Discipline,
        val sportComplement: CharSequence,
        val date: CharSequence,
        val time: CharSequence,
        val location: CharSequence,
    ) : Allocation

    /**
     * The detail fields may be null here, so code reading them must handle their absence.
     */
    data class GivenUp(
        override val id: EventTicket.Id,
        override val availableUntil: ZonedDateTime?,
        override val receiverId: PartnerProfile.Id?,
        override val eventImage: URL?,
        override val tag: CharSequence,
        override val eventTitle: CharSequence,
        override val subtitle: CharSequence,
        val sportTitle: Discipline?,
        val sportComplement: CharSequence?,
        val date: CharSequence?,
        val time: CharSequence?,
        val location: CharSequence?,
    ) : Allocation
}
