/*
 * Copies the text of a Header3 block into a Title3 UI model; TextContentBlockMapper routes Header3
 * blocks here.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.Header3 as Header3ContentBlock
import ui.contentblock.Title3UiModel

class Title3Mapper @Inject constructor() {
    fun map(model: Header3ContentBlock): Title3UiModel {
        return Title3UiModel(
            text = model.text,
        )
    }
}
