/*
 * A container block that nests further content blocks under a single "definition" type. It carries
 * an icon that defaults to Information when none is given.
 */
package fr.valvolio.labaz.data.network.model.block

data class RestIconifiedContentBlock(
    override val type: Type,
    override val children: List<RestContentBlock> = emptyList(),
    val icon: Icon = Icon.Information,
) : RestNodeBlock {
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Definition(remoteServiceName = "definition"),
    }

    enum class Icon(
        val remoteServiceName: String,
    ) {
        Date(remoteServiceName = "date"),
        Location(remoteServiceName = "location"),
        /**
         * The wire name "info" differs from the entry name; this entry is the icon default.
         */
        Information(remoteServiceName = "info"),
        Ticket(remoteServiceName = "ticket"),
        Unknown(remoteServiceName = "unknown"),
    }
}
