/*
 * Holds a titled QR code ContentBlock; its qrData may be null.
 */
package app.content

data class QRCodeContentBlock(
    val title: String,
    val subtitle: String,
    val qrData: String?
) : ContentBlock
