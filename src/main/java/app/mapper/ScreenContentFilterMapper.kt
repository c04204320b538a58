/*
 * Maps every block of a REST screen, drops those mapped to the empty block type and wraps the
 * remaining blocks in a Grant2 without merging them.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.content.EmptyContentBlock as HiddenContentBlock
import app.model2.Grant2
import fr.valvolio.labaz.data.network.model.block.RestScreen
import javax.inject.Inject

class ScreenContentFilterMapper @Inject constructor(private val contentBlockRestMapper: ContentBlockMapper) {
    fun toScreenContent(restScreen: RestScreen): Grant2 {
        return Grant2(restScreen.content.map { contentBlockRestMapper.map(it) }.filterNot { it is HiddenContentBlock })
    }
}
