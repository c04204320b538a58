package app.ui.mapper

import app.content.ReferredContentBlock
import ui.contentblock.ContentBlockUiModel

class StateMapper {
    /**
     * Every referred block renders as the same divider object, whatever it holds.
     */
    fun map(model: ReferredContentBlock): ContentBlockUiModel.Divider {
        return ContentBlockUiModel.Divider
    }
}
