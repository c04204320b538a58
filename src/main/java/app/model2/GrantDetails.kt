package app.model2

import app.content.ContentBlock
import fr.valvolio.labaz.core.model.grant.Grant
import java.net.URL

/**
 * A grant with the page that describes it; url is the grant's external link, if any.
 */
data class GrantDetails(
    val grant: Grant,
    val url: URL?,
    val isLinkPrivate: Boolean,
    val contentBlocks: List<ContentBlock>,
)
