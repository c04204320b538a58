/*
 * Turns a QR code block into a card model, rendering the QR data as an image bitmap when present.
 */
package app.ui.mapper

import javax.inject.Inject
import androidx.compose.ui.graphics.asImageBitmap
import app.content.QRCodeContentBlock
import model.toQrPayload
import qrcode.encodeAsQRCode
import ui.contentblock.QrCardUiModel

/**
 * Transforms the [QRCodeContentBlock] in a java friendly format for our Compose component.
 */
class QrCodeUiModelMapper @Inject constructor() {
    fun map(toMap: QRCodeContentBlock): QrCardUiModel {
        return with (toMap) {
            // Missing data gives a null image but an empty qrData string, so the card always gets
            // non-null text. The image is rendered again on every call.
            QrCardUiModel(
                title = title,
                subtitle = subtitle,
                qrCode = qrData?.let { qrValue -> qrValue.toQrPayload().encodeAsQRCode(500).asImageBitmap() },
                qrData = qrData ?: ""
            )
        }
    }

    companion object
}
