/*
 * Builds a grant detail content block from a REST grant, or returns null when the injected grant
 * mapper yields no grant. Nullable text fields become empty strings, except the amount prefix,
 * which is passed through as is. The action is chosen from the mapped grant's requirements and
 * completeness and from the REST kind.
 */
package app.mapper2

import app.content.GrantContentBlock
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.data.network.model.block.RestGrant
import javax.inject.Inject

class GrantDetailMapper @Inject constructor(
    private val grantRestMapper: app.mapper.GrantMapper,
) {
    fun map(restGrant: RestGrant): GrantContentBlock? {
        return grantRestMapper.toGrant(restGrant)?.let {
            GrantContentBlock(
                grant = it,
                amountPrefix = restGrant.titlePrefix,

                amountText = restGrant.title ?: "",
                title = restGrant.category ?: "",
                requirements = restGrant.eligibilityRulesLabel ?: "",

                description = restGrant.description ?: "",
                actionText = restGrant.goToDetailLinkLabel ?: "",

                actionType = resolveAccess(restGrant.kind, it)
            )
        }
    }

    /**
     * The checks run in order. A grant without requirements gets a log-in action, and one with
     * requirements that is not complete gets dismiss. Otherwise ExternalLink and Ticket navigate,
     * and any other kind closes. Example: a complete Ticket grant with requirements yields
     * Navigation(PartnerTicket).
     */
    private fun resolveAccess(kind: RestGrant.Kind, grant: Grant): GrantContentBlock.GrantAction = when {
        grant.hasRequirements().not() -> {
            fallbackAccess(kind)
        }

        grant.isComplete().not() -> {
            GrantContentBlock.GrantAction.DismissAction
        }

        kind == RestGrant.Kind.ExternalLink -> {
            GrantContentBlock.GrantAction.Navigation(GrantContentBlock.ActionType.ExternalLink)
        }

        kind == RestGrant.Kind.Ticket -> {
            GrantContentBlock.GrantAction.Navigation(GrantContentBlock.ActionType.PartnerTicket)
        }

        else -> GrantContentBlock.GrantAction.CloseAction
    }

    /**
     * Any kind other than ExternalLink or Ticket yields a LogIn with a null action type.
     */
    private fun fallbackAccess(kind: RestGrant.Kind): GrantContentBlock.GrantAction.LogIn = when (kind) {
        RestGrant.Kind.ExternalLink -> GrantContentBlock.ActionType.ExternalLink
        RestGrant.Kind.Ticket -> GrantContentBlock.ActionType.PartnerTicket
        else -> null
    }.let { actionType -> GrantContentBlock.GrantAction.LogIn(actionType) }


}
