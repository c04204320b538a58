/*
 * Builds the QrCodeContent for the ticket QR code screen. The title and description come from app
 * resources, the payload becomes a Compose image bitmap, and the caller's code is passed through
 * unchanged.
 */
package qrcode

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import androidx.compose.ui.graphics.asImageBitmap
import tb.R
import model.PayloadGuard

class QrCodeContentFactory @Inject constructor(@ApplicationContext private val context: Context) {

    fun createContent(qrData: String, code: String): QrCodeContent {
        // Only the encoded image passes through PayloadGuard.requirePayload; the code shown as text stays as
        // given.
        return QrCodeContent(
            title = context.getString(R.string.wallet_ticket_qr_code_title),
            image = PayloadGuard.requirePayload(qrData).encodeAsQRCode(QR_CODE_SIZE).asImageBitmap(),
            code = code,
            description = context.getString(R.string.wallet_ticket_qr_code_description)
        )
    }

    companion object {
        /**
         * Size argument handed to encodeAsQRCode for each generated image.
         */
        private const val QR_CODE_SIZE = 700
    }
}
