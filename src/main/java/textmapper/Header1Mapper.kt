/*
 * Builds a Title1ContentBlock from a REST text block by turning only its children into annotated
 * text through the injected InteractiveTextMapper; no other block field is read.
 */
package textmapper

import app.content.Title1ContentBlock as Header1Model
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class Header1Mapper @Inject constructor(
    private val interactiveTextRestMapper: InteractiveTextMapper,
) {

    fun map(restTextContent: RestTextBlock): Header1Model {
        return Header1Model(
            restTextContent
                .children
                .let(interactiveTextRestMapper::map)
        )
    }
}
