package fr.valvolio.labaz.core.model.wallet

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import java.net.URL
import java.time.ZonedDateTime
import model.AvailabilityWindow

/* Event Ticket
  – Tied to a contest's rules and one of its draws
 */

data class EventTicket(val id: Id,
                       val contestRulesId: Contest.RulesId,
                       val drawId: Draw.Id,
                       override val availableUntil: ZonedDateTime?,
                       val receiverId: PartnerProfile.Id?,
                       val drawTitle: String,
                       val eventImage: URL?,
                       val tag: String,
                       val callOutLabel: String,
                       val callOutField: String,
                       val contactPreferences: ContactPreference
) : AvailabilityWindow {
    /**
     * Names must match exactly when looked up by name, and Unspecified is not upper-cased like the
     * other two.
     */
    enum class ContactPreference {
        Unspecified,
        EMAIL,
        PHONE
    }

    /**
     * A distinct type keeps event ticket ids from being mixed up with Draw.Id or DalriDor.Id,
     * though all wrap a String.
     */
    @JvmInline
    value class Id(val value: String)
}
