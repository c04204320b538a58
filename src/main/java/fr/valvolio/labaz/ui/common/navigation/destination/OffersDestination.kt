/*
 * Argument-free navigation destination declared as a serializable Kotlin singleton object.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable
object OffersDestination : NavigationDestination
