/*
 * Serializable navigation destination whose only property is a DalriDor.Id value.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.wallet.DalriDor
import kotlinx.serialization.Serializable

@Serializable data class DalriDorDetailDestination(
    val dalriDorId: DalriDor.Id
) : NavigationDestination
