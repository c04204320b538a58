/*
 * Serializable destination object that also exposes one deep link for the app's wallet URI
 * pattern.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import androidx.navigation.navDeepLink
import kotlinx.serialization.Serializable

@Serializable
object WalletDestination : NavigationDestination {
    val deepLinks = listOf(
        navDeepLink {
            uriPattern = "labaz://wallet"
        },
    )
}
