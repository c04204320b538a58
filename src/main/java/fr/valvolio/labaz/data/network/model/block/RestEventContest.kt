/*
 * Models a contest content block as received from the remote service, with every field defaulted
 * so a partial payload still builds. The block type defaults from the contest kind, and the nested
 * enums carry the service's strings.
 */
package fr.valvolio.labaz.data.network.model.block

import fr.valvolio.labaz.data.network.model.RestEligibilityRules
import java.time.ZonedDateTime

data class RestEventContest(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val openingDate: ZonedDateTime? = null,
    val closingDate: ZonedDateTime? = null,
    val drawDate: ZonedDateTime? = null,
    val prizeTitle: String? = null,
    val prizeShortTitle: String? = null,
    val prizeDescription: String? = null,
    val rulesContentId: String? = null,
    val tickets: Int = 0,
    val kind: Kind = Kind.Unknown,
    override val type: Type = when (kind) {
        /**
         * This default reads kind, so kind must stay declared before type. An explicit type is
         * kept as given even if it disagrees with kind, e.g. Kind.Generic with Type.Unknown.
         */
        Kind.Generic -> Type.Contest
        Kind.MelteVan -> Type.MelteVan
        Kind.Unknown -> Type.Unknown
    },
    val eligibilityRules: Set<RestEligibilityRules> = emptySet(),
    val failedEligibilityRules: Set<RestEligibilityRules> = emptySet(),
    val canParticipate: Boolean = true,
    val drawed: Boolean = false,
    val winningTickets: Int = 0,
    val clovers: Int = 0,
    val content: List<RestContentBlock> = emptyList(),
    val thumbnail: LinkedImage? = null,
    val banner: LinkedImage? = null,
) : RestContentBlock {

    // Unlike the outer fields, url and id here are non-null and have no defaults.
    data class LinkedImage(
        val url: String,
        val id: String,
    )

    // remoteServiceName holds the service's string for each kind.
    enum class Kind(val remoteServiceName: String) {
        Generic("generic"),
        MelteVan("jo"),
        Unknown("unknown"),
    }

    // The block type strings differ from the Kind strings: MelteVan is "jo" as a kind but
    // "contest-jo" as a type.
    enum class Type(override val remoteServiceName: String) : RestContentBlock.Type {
        Contest("contest"),
        MelteVan("contest-jo"),
        Unknown("unknown"),
    }
}
