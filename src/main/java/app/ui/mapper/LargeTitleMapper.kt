package app.ui.mapper

import app.content.LargeTitleContentBlock
import ui.contentblock.LargeTitleUiModel

class LargeTitleMapper {
    /**
     * Only the text is carried over; the UI model holds no other field.
     */
    fun map(model: LargeTitleContentBlock): LargeTitleUiModel {
        return LargeTitleUiModel(
            text = model.text,
        )
    }
}
