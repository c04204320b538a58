/*
 * Serializable navigation destination carrying only the id of the grant.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.serialization.Serializable

@Serializable
data class GrantDetailsDestination(val grantId: Grant.Id) :
  NavigationDestination
