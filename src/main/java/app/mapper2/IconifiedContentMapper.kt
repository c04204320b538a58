/*
 * Turns an iconified REST block into an info block made of an icon, an optional title and the
 * content. Text is converted by the injected interactive text mapper.
 */
package app.mapper2

import app.content.InfoContentBlock
import textmapper.InteractiveTextMapper
import fr.valvolio.labaz.data.network.model.block.RestIconifiedContentBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class IconifiedContentMapper @Inject constructor(
    private val interactiveTextRestMapper: InteractiveTextMapper,
) {

    private fun mapIcon(icon: RestIconifiedContentBlock.Icon) = when (icon) {
        RestIconifiedContentBlock.Icon.Date -> InfoContentBlock.InfoIcon.Calendar
        RestIconifiedContentBlock.Icon.Location -> InfoContentBlock.InfoIcon.Location
        RestIconifiedContentBlock.Icon.Information -> InfoContentBlock.InfoIcon.Information
        RestIconifiedContentBlock.Icon.Ticket -> InfoContentBlock.InfoIcon.Ticket
        RestIconifiedContentBlock.Icon.Unknown -> InfoContentBlock.InfoIcon.Unknown
    }

    fun map(restIconifiedContent: RestIconifiedContentBlock): InfoContentBlock {
        val blocks = restIconifiedContent.children.filterIsInstance<RestTextBlock>()
        val icon = mapIcon(restIconifiedContent.icon)
        // Only text children count. With two or more, the first is the title and the last is the
        // content, and any middle ones are dropped. A single text child gives a null title and
        // becomes the content. No text children gives the placeholder content.
        val title = blocks.firstOrNull()
            ?.takeIf { blocks.size > 1 }
            ?.children?.let(interactiveTextRestMapper::map)
        val content = blocks.lastOrNull()?.children?.let(interactiveTextRestMapper::map) ?: "no_content_found"
        return InfoContentBlock(icon, title, content)
    }
}
