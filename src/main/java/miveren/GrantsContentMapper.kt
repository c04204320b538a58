/*
 * Turns a grants screen's blocks into UI content models. The blocks pass through flatten and then
 * groupAdjacent, in that order, and ContentBlockUiMapper maps each resulting item.
 */
package miveren

import ui.contentblock.ContentBlockUiModel
import app.ui.converters.flatten
import app.ui.converters.groupAdjacent
import app.logging.Logger
import app.ui.mapper.ContentBlockUiMapper
import app.model2.Grant2 as GrantsScreen
import javax.inject.Inject

class GrantsContentMapper @Inject constructor(
    private val logger: Logger,
    private val contentBlockMapper: ContentBlockUiMapper,
) {

    fun map(grantsScreen: GrantsScreen): List<ContentBlockUiModel> {
        return grantsScreen.blocks
            .flatten()
            .groupAdjacent()
            .map(contentBlockMapper::map)
    }
}
