/*
 * Serializable argument-free singleton destination object, a type distinct from OffersDestination.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable
object OffersTabDestination : NavigationDestination
