/*
 * Carries an event's title, optional image URIs and display dates.
 */
package app.event

import app.model.TitledItem
import java.net.URI

data class Event(
    override val title: String,
    val illustration: URI?,
    val thumbnailIllustration: URI?,
    val dates: String,
) : TitledItem
