package app.ui.mapper

import app.content.Title2ContentBlock
import ui.contentblock.Title2UiModel

class Title2Mapper {
    /**
     * Only the text is carried over; the UI model holds no other field.
     */
    fun map(model: Title2ContentBlock): Title2UiModel {
        return Title2UiModel(
            text = model.text,
        )
    }
}
