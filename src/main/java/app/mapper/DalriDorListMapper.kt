/*
 * Turns a REST grant container into a list of DalriDor2 tickets, one for each entry of its grant
 * data, reading partner name, title and content ids from each entry's attachment. A null grant or
 * null data list gives an empty list instead of an error.
 */
package app.mapper

import app.model2.DalriDor2
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.core.model.wallet.DalriDor
import fr.valvolio.labaz.data.network.model.RestDalriDorContainer
import javax.inject.Inject

class DalriDorListMapper @Inject constructor() {
    fun toGrantTickets(restGrantContainer: RestDalriDorContainer): List<DalriDor2> =
        restGrantContainer.grant?.data?.map {
            DalriDor2(
                id = DalriDor.Id(requireNotNull(it.id)),
                partnerName = it.attachment?.partnerName.orEmpty(),
                amount = EuroAmount(it.amount),
                title = it.attachment?.title.orEmpty(),
                code = it.code,
                qrcode = it.qrcode,
                availableUntil = it.availableUntil,
                redemptionInstructions = "",
                ticketContentId = it.attachment?.ticketContentId?.let { id -> DalriDor2.ContentId(id) },
                relatedContentIds = emptyList(),
                grantId =
                it.attachment?.let { f ->
                    Grant.Id(requireNotNull(f.id))
                },
            )
        } ?: emptyList()
}
