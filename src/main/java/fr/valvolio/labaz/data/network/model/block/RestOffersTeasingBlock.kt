/*
 * A block that carries nothing but its type, whose wire name is "offers".
 */
package fr.valvolio.labaz.data.network.model.block

data class RestOffersTeasingBlock(
    override val type: RestContentBlock.Type = Type.Offers,
) : RestLeafBlock {

    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Offers(remoteServiceName = "offers"),
    }
}
