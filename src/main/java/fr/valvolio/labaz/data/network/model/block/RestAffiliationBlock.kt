package fr.valvolio.labaz.data.network.model.block

/**
 * A leaf block for affiliation content.
 */
data class RestAffiliationBlock(override val type: Type) : RestLeafBlock {

    /**
     * The enumeration of the type of block that correspond to this class.
     */
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        /**
         * The remote service identifies this block by its remoteServiceName, not the constant
         * name.
         */
        Affiliation("affiliation");
    }
}
