/*
 * Builds a wallet DalriDor from a REST ticket whose attachment is a grant, taking the partner and
 * display name from the attachment and leaving both empty when there is no attachment.
 */
package app.mapper

import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.core.model.wallet.DalriDor
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import javax.inject.Inject

class DalriDorMapper @Inject constructor() {
    fun toDalriDor(restTicket: RestTicket<RestGrant>) =
        with(restTicket) {
            DalriDor(
                id = DalriDor.Id(requireNotNull(id)),
                availableUntil = availableUntil,
                amount = EuroAmount(amount),
                partner = attachment?.partnerName.orEmpty(),
                name =
                attachment?.let {
                    // A present prefix is joined to the title with one space, so prefix "Pass" and
                    // title "Bus" give "Pass Bus"; without a prefix the title is used alone.
                    if (it.titlePrefix != null) {
                        "${it.titlePrefix} ${it.title}"
                    } else {
                        it.title
                    }
                }.orEmpty(),
                receiverId = receiverId?.let { PartnerProfile.Id(it) },
            )
        }
}
