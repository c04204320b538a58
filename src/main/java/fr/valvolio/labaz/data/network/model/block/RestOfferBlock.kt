/*
 * An offer placed inline among content blocks. Every field has a default: kind falls back to
 * Unknown and the rest to null, so a block can be built even when most fields are absent.
 */
package fr.valvolio.labaz.data.network.model.block

import fr.valvolio.labaz.data.network.model.RestOffer

data class RestOfferBlock(
    val kind: RestOffer.Kind = RestOffer.Kind.Unknown,
    val id: String? = null,
    val category: String? = null,
    val title: String? = null,
    val partnerName: String? = null,
    val place: String? = null,
    val price: String? = null,
    val partnerLogo: RestOffer.Picture? = null,
    val thumbnail: RestOffer.Picture? = null,
    val banner: RestOffer.Picture? = null,
) : RestLeafBlock {

    /**
     * Fixed to Offer in the class body rather than taken from the constructor.
     */
    override val type: RestContentBlock.Type = Type.Offer

    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Offer(remoteServiceName = "offer"),
    }
}
