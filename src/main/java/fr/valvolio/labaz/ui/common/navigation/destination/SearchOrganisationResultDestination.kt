/*
 * Serializable route that carries a grant id and three search criteria, each passed as a single
 * string.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.serialization.Serializable

@Serializable
data class SearchOrganisationResultDestination(
    val grantId: Grant.Id,
    val postalCodes: String,
    val names: String,
    val activityIds: String,
) : NavigationDestination
