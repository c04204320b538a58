/*
 * Singleton serializable destination with no arguments, separate from HomeDestination.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable object HomeTabDestination : NavigationDestination
