/*
 * Card block with title, subtitle, an optional QR image and its data string.
 */
package ui.contentblock

import androidx.compose.ui.graphics.ImageBitmap

data class QrCardUiModel(
    val title: String,
    val subtitle: String,
    val qrCode: ImageBitmap?,
    val qrData: String
) : ContentBlockUiModel
