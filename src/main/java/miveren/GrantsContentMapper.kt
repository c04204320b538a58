package miveren

import ui.contentblock.ContentBlockUiModel
import converters.flatten
import converters.groupAdjacent
import app.logging.Logger
import app.ui.mapper.ContentBlockUiMapper
import model.GrantsScreen

class GrantsContentMapper(
    private val logger: Logger,
    private val contentBlockMapper: ContentBlockUiMapper,
) {

    /**
     * Grouping runs on the flattened list, so adjacency is judged after flattening.
     */
    fun map(grantsScreen: GrantsScreen): List<ContentBlockUiModel> {
        return grantsScreen.blocks
            .flatten()
            .groupAdjacent()
            .map(contentBlockMapper::map)
    }
}
