/*
 * Navigation target that pairs a partner profile id with a grant card model.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.serialization.Serializable

/**
 * Both property types must be serializable too for this to compile.
 */
@Serializable
data class OrganisationDetailsDestination(
    val organisationId: PartnerProfile.Id,
    val grant: GrantBalanceCardUiModel,
) : NavigationDestination
