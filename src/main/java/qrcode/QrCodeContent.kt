package qrcode

import androidx.compose.ui.graphics.ImageBitmap

/**
 * What the full-screen QR code shows: a [title] under the code, the QR [image], the [code] as
 * text and a [description] above it.
 */
data class QrCodeContent(
    val title: String,
    val image: ImageBitmap,
    val code: String,
    val description: String,
)
