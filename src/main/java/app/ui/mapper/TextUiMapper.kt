package app.ui.mapper

import app.content.TextModel
import ui.contentblock.BodyUiModel

class TextUiMapper {
    /**
     * Only the text is copied into the body model.
     */
    fun map(model: TextModel): BodyUiModel {
        return BodyUiModel(text = model.text)
    }
}
