/*
 * Maps every block of a REST screen and merges the result through ContentListMerger into a
 * HomeScreen whose first argument is null. Unlike the two filtering mappers, this one keeps empty
 * blocks.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.model2.HomeScreen
import app.util.ContentListMerger
import fr.valvolio.labaz.data.network.model.block.RestScreen
import javax.inject.Inject

class ScreenMapper @Inject constructor(
    private val contentBlockRestMapper: ContentBlockMapper,
) {
    fun toScreen(restScreen: RestScreen): HomeScreen =
        HomeScreen(
            null,
            contentBlocks = restScreen.content.map { contentBlockRestMapper.map(it) }.let(ContentListMerger::merge),
        )
}
