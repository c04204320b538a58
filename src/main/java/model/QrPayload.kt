package model

/**
 * The text a QR code encodes for this payload, passed through [PayloadGuard.requirePayload].
 */
fun String.toQrPayload(): String = PayloadGuard.requirePayload(this)
