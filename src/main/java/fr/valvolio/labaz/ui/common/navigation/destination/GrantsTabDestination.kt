/*
 * Singleton serializable destination with no arguments, separate from GrantsDestination.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable object GrantsTabDestination : NavigationDestination
