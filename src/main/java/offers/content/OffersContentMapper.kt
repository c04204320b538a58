/*
 * Turns an offers screen into content block UI models by flattening its content blocks and mapping
 * each through the injected ContentBlockUiMapper, keeping their order.
 */
package offers.content

import app.model2.OffersScreen
import app.ui.converters.flatten
import app.ui.mapper.ContentBlockUiMapper
import ui.contentblock.ContentBlockUiModel

class OffersContentMapper @javax.inject.Inject constructor(
    private val contentBlockMapper: ContentBlockUiMapper,
) {

    fun map(
        offersScreen: OffersScreen,
    ): List<ContentBlockUiModel> = offersScreen
        .contentBlocks
        .flatten()
        .map(contentBlockMapper::map)
}
