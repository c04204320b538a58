package ui.contentblock

import androidx.compose.ui.graphics.ImageBitmap as g2_2

/**
 * qrCode may be null; QrCard then shows a plain share card.
 */
data class QrCardUiModel(
    val title: String,
    val subtitle: String,
    val qrCode: g2_2?,
    val qrData: String
) : ContentBlockUiModel
