/*
 * Copies the text of a Title2 content block into a Title2 UI model; TextContentBlockMapper routes
 * Title2 blocks here.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.Title2ContentBlock
import ui.contentblock.Title2UiModel

class Title2Mapper @Inject constructor() {
    fun map(model: Title2ContentBlock): Title2UiModel {
        return Title2UiModel(
            text = model.text,
        )
    }
}
