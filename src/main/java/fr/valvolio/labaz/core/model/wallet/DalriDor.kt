/*
 * DalriDor carries a euro amount from a named partner, optionally bound to a receiver profile, and
 * is usable until an optional time through AvailabilityWindow's availableUntil.
 */
package fr.valvolio.labaz.core.model.wallet

import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.unit.EuroAmount
import java.time.ZonedDateTime
import kotlinx.serialization.Serializable
import model.AvailabilityWindow

/*Grant Ticket:
  • Metadata (e.g. expiry, partner identified)
  */
data class DalriDor(val id: Id,
                       override val availableUntil: ZonedDateTime?,
                       val amount: EuroAmount,
                       val partner: String,
                       val name: String,
                       val receiverId: PartnerProfile.Id?,
): AvailabilityWindow {
    /**
     * Its own serializable type keeps this id from being mixed with other String ids.
     */
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
