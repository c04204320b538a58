/*
 * A single shared block whose only type is Unknown, with wire name "unknown".
 */
package fr.valvolio.labaz.data.network.model.block

object RestUnidentifiedBlock : RestContentBlock {

    override val type: Type = Type.Unknown

    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Unknown(remoteServiceName = "unknown"),
    }
}
