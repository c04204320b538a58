/*
 * Builds a LargeTitleContentBlock from only the children of a REST text block, using the injected
 * InteractiveTextMapper for the annotated text.
 */
package textmapper

import app.content.LargeTitleContentBlock as TitleModel
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class TitleMapper @Inject constructor(
    private val interactiveTextRestMapper: InteractiveTextMapper,
) {

    fun map(restTextContent: RestTextBlock): TitleModel {
        return TitleModel(
            restTextContent
                .children
                .let(interactiveTextRestMapper::map)
        )
    }
}
