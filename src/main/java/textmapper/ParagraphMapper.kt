/*
 * Builds a TextModel from only the children of a REST text block, using the shared
 * InteractiveTextMapper; TextBlockMapper sends both paragraphs and bullet points here.
 */
package textmapper

import app.content.TextModel
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class ParagraphMapper @Inject constructor(private val interactiveTextRestMapper: InteractiveTextMapper) {

    fun map(restTextContent: RestTextBlock): TextModel {
        return TextModel(
            restTextContent
                .children
                .let(interactiveTextRestMapper::map)
        )
    }
}
