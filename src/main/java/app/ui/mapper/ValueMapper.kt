package app.ui.mapper

import app.content.CountdownContentBlock
import ui.contentblock.CountdownUiModel

class ValueMapper {
    /**
     * The countdown gets the end date itself, not a remaining duration.
     */
    fun map(model: CountdownContentBlock): CountdownUiModel {
        return CountdownUiModel(
            endDate = model.endDate,
        )
    }
}
