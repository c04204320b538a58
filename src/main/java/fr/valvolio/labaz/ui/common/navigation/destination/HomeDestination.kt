/*
 * Singleton serializable destination with no arguments to carry in its route.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable object HomeDestination : NavigationDestination
