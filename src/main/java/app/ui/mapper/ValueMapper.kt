/*
 * Copies the end date of a countdown content block into the countdown UI model without any
 * conversion.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.CountdownContentBlock
import ui.contentblock.CountdownUiModel

class ValueMapper @Inject constructor() {
    fun map(model: CountdownContentBlock): CountdownUiModel {
        return CountdownUiModel(
            endDate = model.endDate,
        )
    }
}
