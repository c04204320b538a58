/*
 * Copies the text of a Title1 content block into a Title1 UI model; TextContentBlockMapper routes
 * Title1 blocks here.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.Title1ContentBlock
import ui.contentblock.Title1UiModel

class Title1Mapper @Inject constructor() {
    fun map(model: Title1ContentBlock): Title1UiModel {
        return Title1UiModel(
            text = model.text,
        )
    }
}
