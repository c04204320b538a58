/*
 * Serializable navigation target that carries a single URL string, stored as given.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable
data class PrivateLinkDestination(val encodedUrl: String) : NavigationDestination
