/*
 * Models a leaf content block with only a type, whose single value is Grants.
 */
package fr.valvolio.labaz.data.network.model.block

data class RestGrantsTeasingBlock(
    override val type: Type
) : RestLeafBlock {
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Grants("grants")
    }
}
