package fr.valvolio.labaz.data.network.model.block

/**
 * A node block that groups child blocks.
 */
data class RestContainerBlock(
    override val type: Type,
    override val children: List<RestContentBlock> = emptyList()
) : RestNodeBlock {

    /**
     * The enumeration of the type of block that correspond to this class.
     */
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        /**
         * Each constant maps to the remote service's type name, which can differ from the Kotlin
         * name.
         */
        Content("content"),

        /**
         * Highlighted section, named "warning" by the remote service
         */
        Highlight("warning"),

        /**
         * Remote names here are hyphenated.
         */
        NumberList("number-list"),

        BulletList("bullet-list"),
    }
}
