package app.model2

import app.content.ContentBlock
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.core.model.wallet.DalriDor
import java.time.ZonedDateTime

/**
 * A grant ticket as its detail page shows it: the code and QR data to redeem it, the grant it
 * comes from, and the page that explains how to use it (contents, fetched from ticketContentId).
 */
data class DalriDor2(
    val id: DalriDor.Id,
    val partnerName: String,
    val amount: EuroAmount,
    val title: String,
    val code: String?,
    val qrcode: String?,
    val availableUntil: ZonedDateTime?,
    val redemptionInstructions: String,
    val ticketContentId: ContentId?,
    val relatedContentIds: List<ContentId>,
    val grantId: Grant.Id?,
    val contents: List<ContentBlock> = emptyList(),
) {
    /**
     * A ticket can be enriched with contents only when it names the page that explains it.
     */
    fun isEnrichable(): Boolean = ticketContentId != null

    /**
     * The id of a contents page (`contents/{id}`).
     */
    @JvmInline
    value class ContentId(val value: String)
}
