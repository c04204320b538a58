/*
 * Maps every block of a REST screen, drops those mapped to the empty block type and passes the
 * rest through ContentListMerger into an OffersScreen.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.content.EmptyContentBlock as HiddenContentBlock
import app.model2.OffersScreen
import app.util.ContentListMerger
import fr.valvolio.labaz.data.network.model.block.RestScreen
import javax.inject.Inject

class FilteredScreenMapper @Inject constructor(
    private val contentBlockRestMapper: ContentBlockMapper,
) {
    fun toFilteredScreen(restScreen: RestScreen): OffersScreen =
        OffersScreen(
            contentBlocks = restScreen.content.map { contentBlockRestMapper.map(it) }
                .filterNot { it is HiddenContentBlock }
                .let(ContentListMerger::merge),
        )
}
