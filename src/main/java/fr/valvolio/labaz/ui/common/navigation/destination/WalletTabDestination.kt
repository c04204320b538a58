/*
 * Serializable destination object with no arguments.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable
object WalletTabDestination : NavigationDestination
