package qrcode

/**
 * What the QR code screen sends to its view model.
 */
sealed interface QrCodeEvent {
    /** The close button: leaves the screen. */
    object BackEvent : QrCodeEvent

    /** The error state's retry. */
    object RetryEvent : QrCodeEvent
}
