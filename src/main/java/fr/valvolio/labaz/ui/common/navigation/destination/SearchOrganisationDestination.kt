/*
 * Serializable navigation target whose only argument is a grant id, which must itself be
 * serializable.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.serialization.Serializable

@Serializable
data class SearchOrganisationDestination(val grantId: Grant.Id) : NavigationDestination
