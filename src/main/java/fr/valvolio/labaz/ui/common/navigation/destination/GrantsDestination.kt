/*
 * Singleton serializable destination with no arguments, so no properties enter its route.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable object GrantsDestination : NavigationDestination
