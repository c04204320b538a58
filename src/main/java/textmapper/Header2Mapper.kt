/*
 * Builds a Title2ContentBlock from a REST text block by turning only its children into annotated
 * text through the injected InteractiveTextMapper; no other block field is read.
 */
package textmapper

import app.content.Title2ContentBlock as Header2Model
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class Header2Mapper @Inject constructor(
    private val interactiveTextRestMapper: InteractiveTextMapper,
) {

    fun map(restTextContent: RestTextBlock): Header2Model {
        return Header2Model(
            restTextContent
                .children
                .let(interactiveTextRestMapper::map)
        )
    }
}
