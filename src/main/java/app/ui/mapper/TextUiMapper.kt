/*
 * Wraps a text model's text into a body UI model and changes nothing else.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.TextModel
import ui.contentblock.BodyUiModel

class TextUiMapper @Inject constructor() {
    fun map(model: TextModel): BodyUiModel {
        return BodyUiModel(text = model.text)
    }
}
