package app.event

import java.net.URI

/**
 * Both illustration URIs may be null; dates is held as one unparsed string.
 */
data class Event(
    val title: String,
    val illustration: URI?,
    val thumbnailIllustration: URI?,
    val dates: String,
)
