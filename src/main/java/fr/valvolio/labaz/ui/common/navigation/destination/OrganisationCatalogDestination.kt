/*
 * Serializable navigation destination carrying one argument, the Grant.Id of a grant.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.serialization.Serializable

@Serializable
data class OrganisationCatalogDestination(val grantId: Grant.Id) : NavigationDestination
