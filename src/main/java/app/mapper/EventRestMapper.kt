/*
 * Extracts the display part of a contest as an Event: the title, the banner and thumbnail URIs,
 * and the description text exposed as dates.
 */
package app.mapper

import app.event.Event
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import java.net.URI
import javax.inject.Inject

class EventRestMapper @Inject constructor() {
    /**
     * A missing title or description becomes an empty string, and a missing banner or thumbnail
     * becomes null. A present URL that is not a valid URI makes the URI constructor throw
     * URISyntaxException.
     */
    fun mapEvent(restEventContest: RestEventContest) = Event(
        title = restEventContest.title.orEmpty(),
        illustration = restEventContest.banner?.let { URI(it.url) },
        thumbnailIllustration = restEventContest.thumbnail?.let { URI(it.url) },
        dates = restEventContest.description.orEmpty()
    )
}
