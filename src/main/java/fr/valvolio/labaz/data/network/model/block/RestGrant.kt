/*
 * Describes a grant as a content block read from the remote service, with a default for every
 * property so that an absent field still yields an instance. Its Type, Kind and PartnerLogo enums
 * each hold a remoteServiceName string for the wire value, and the content list lets a grant carry
 * further nested blocks.
 */
package fr.valvolio.labaz.data.network.model.block

import fr.valvolio.labaz.data.network.model.RestEligibilityRules

data class RestGrant(
    override val type: RestContentBlock.Type = Type.Grant,
    val id: String? = null,
    val kind: Kind = Kind.Unknown,
    val partnerName: String? = null,
    val partnerLogo: PartnerLogo = PartnerLogo.Unknown,
    val title: String? = null,
    val category: String? = null,
    val eligibilityRules: Set<RestEligibilityRules> = emptySet(),
    val eligibilityRulesLabel: String? = null,
    val description: String? = null,
    val goToDetailLinkLabel: String? = null,
    val helpContentId: String? = null,
    val helpLinkLabel: String? = null,
    val extlinkUrl: String? = null,
    val extlinkPrivate: Boolean = false,
    val amount: Int = 0,
    val usage: Usage = Usage(
        received = 0,
        nonReceived = 0,
        used = 0,
        remaining = 0
    ),
    val titlePrefix: String? = null,
    val failedEligibilityRules: Set<RestEligibilityRules>? = null,
    val ticketContentId: String? = null,
    val content: List<RestContentBlock> = emptyList()
) : RestContentBlock {
    /**
     * Grant is the only value, so the type property defaults to it, and remoteServiceName fills
     * the RestContentBlock.Type contract.
     */
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Grant("grant")
    }

    /**
     * Unknown is the default kind of a grant.
     */
    enum class Kind(val remoteServiceName: String) {
        ExternalLink("extlink"),
        Ticket("tickets"),
        Unknown("unknown")
    }

    /**
     * When no usage is given, the default sets all four counts to zero.
     */
    data class Usage(
        val received: Int,
        val nonReceived: Int,
        val used: Int,
        val remaining: Int
    )

    /**
     * Unknown is the default logo.
     */
    enum class PartnerLogo(val remoteServiceName: String) {
        Mobility("idfm"),
        Region("idf"),
        Unknown("unknown")
    }
}
