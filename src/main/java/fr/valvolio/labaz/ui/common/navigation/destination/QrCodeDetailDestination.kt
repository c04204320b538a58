/*
 * Serializable navigation target that carries the QR payload text and a separate code string.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeDetailDestination(
    val qrData: String,
    val code: String,
) : NavigationDestination
