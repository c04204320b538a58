package app.mapper2

import app.content.GrantContentBlock
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.data.network.model.block.RestGrant

class GrantDetailMapper(
    private val grantRestMapper: app.mapper.GrantMapper,
) {
    /**
     * Null when toGrant gives null; missing text fields become empty strings.
     */
    fun map(restGrant: RestGrant): GrantContentBlock? {
        return grantRestMapper.toGrant(restGrant)?.let {
            GrantContentBlock(
                grant = it,
                titlePrefix = restGrant.titlePrefix,

                title = restGrant.title ?: "",
                category = restGrant.category ?: "",
                eligibilityLabel = restGrant.eligibilityRulesLabel ?: "",

                description = restGrant.description ?: "",
                goToDetailLabel = restGrant.goToDetailLinkLabel ?: "",

                access = resolveAccess(restGrant.kind, it)
            )
        }
    }

    /**
     * Branches are checked in order and the first match wins: not eligible, then not ineligible,
     * then by kind.
     */
    private fun resolveAccess(kind: RestGrant.Kind, grant: Grant): GrantContentBlock.GrantAction = when {
        grant.isEligible.not() -> {
            fallbackAccess(kind)
        }

        grant.isIneligible.not() -> {
            GrantContentBlock.GrantAction.DismissAction
        }

        kind == RestGrant.Kind.ExternalLink -> {
            GrantContentBlock.GrantAction.NavigationAction(GrantContentBlock.ActionType.ExternalLink)
        }

        kind == RestGrant.Kind.Ticket -> {
            GrantContentBlock.GrantAction.NavigationAction(GrantContentBlock.ActionType.PartnerTicket)
        }

        else -> GrantContentBlock.GrantAction.CloseAction
    }

    /**
     * Only ExternalLink and Ticket carry an action type; any other kind gives a log-in action with
     * a null type.
     */
    private fun fallbackAccess(kind: RestGrant.Kind): GrantContentBlock.GrantAction.LogInAction = when (kind) {
        RestGrant.Kind.ExternalLink -> GrantContentBlock.ActionType.ExternalLink
        RestGrant.Kind.Ticket -> GrantContentBlock.ActionType.PartnerTicket
        else -> null
    }.let { actionType -> GrantContentBlock.GrantAction.LogInAction(actionType) }


}
