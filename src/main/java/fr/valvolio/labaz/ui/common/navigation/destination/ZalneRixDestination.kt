/*
 * Singleton serializable destination with no arguments, one more case of the sealed interface.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable object ZalneRixDestination : NavigationDestination
