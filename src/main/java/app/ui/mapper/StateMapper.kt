/*
 * Every referred content block maps to the same ContentBlockUiModel.Divider object, whatever it
 * contains.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.ReferredContentBlock
import ui.contentblock.ContentBlockUiModel

class StateMapper @Inject constructor() {
    fun map(model: ReferredContentBlock): ContentBlockUiModel.Divider {
        return ContentBlockUiModel.Divider
    }
}
