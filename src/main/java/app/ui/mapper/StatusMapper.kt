/*
 * Every empty content block maps to the single ContentBlockUiModel.Spacer object, whatever it
 * holds.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.EmptyContentBlock
import ui.contentblock.ContentBlockUiModel

class StatusMapper @Inject constructor() {
    fun map(model: EmptyContentBlock): ContentBlockUiModel.Spacer {
        return ContentBlockUiModel.Spacer
    }
}
