/*
 * Copies the text of a large title block into its UI model; TextContentBlockMapper uses it for
 * that block kind.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.LargeTitleContentBlock
import ui.contentblock.LargeTitleUiModel

class LargeTitleMapper @Inject constructor() {
    fun map(model: LargeTitleContentBlock): LargeTitleUiModel {
        return LargeTitleUiModel(
            text = model.text,
        )
    }
}
