/*
 * Builds a ListContentBlock from a container's children or from a screen's content. Each block is
 * mapped with a function supplied on every call, and the mapped list then goes through
 * ContentListMerger.merge. The mapper holds no state of its own.
 */
package app.restmapper

import app.content.ContentBlock
import app.content.ListContentBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import fr.valvolio.labaz.data.network.model.block.RestScreen
import app.util.ContentListMerger
import javax.inject.Inject

class RestPageMapper @Inject constructor() {

    /**
     * Nothing is filtered here and the result is never null; a ListContentBlock is returned even
     * when there are no children.
     */
    fun mapContainer(
        restContainerBlock: RestContainerBlock,
        contentBlockRestMapping: (RestContentBlock) -> ContentBlock
    ): ListContentBlock =
        ListContentBlock(
            content = restContainerBlock.children
                .map(contentBlockRestMapping)
                .let(ContentListMerger::merge)
        )

    /**
     * Same map-then-merge path as mapContainer, but it reads RestScreen.content, so merge only
     * ever sees mapped blocks and never REST ones.
     */
    fun mapScreen(
        restScreen: RestScreen,
        contentBlockRestMapping: (RestContentBlock) -> ContentBlock
    ): ListContentBlock =
        ListContentBlock(
            content = restScreen.content
                .map(contentBlockRestMapping)
                .let(ContentListMerger::merge)
        )

}
