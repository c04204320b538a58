/*
 * Builds an info block UI model from an info content block, copying title and content and turning
 * the block's icon kind into a drawable resource.
 */
package app.ui.mapper

import javax.inject.Inject
import app.R
import app.content.InfoContentBlock
import ui.contentblock.InfoBlockUiModel as InformationBlockUiModel

class IconMapper @Inject constructor() {
    private fun resolveIconRes(icon: InfoContentBlock.InfoIcon): Int {
        return when (icon) {
            InfoContentBlock.InfoIcon.Information -> R.drawable.icon_information
            InfoContentBlock.InfoIcon.Location -> R.drawable.icon_location
            InfoContentBlock.InfoIcon.Calendar -> R.drawable.icon_calendar
            InfoContentBlock.InfoIcon.Ticket -> R.drawable.icon_ticket
            // Unknown still gets a drawable, so iconResource is never null, unlike the partner
            // logo lookups.
            InfoContentBlock.InfoIcon.Unknown -> R.drawable.icon_unknown
        }
    }
    fun map(model: InfoContentBlock): InformationBlockUiModel {
        return InformationBlockUiModel(
            iconResource = resolveIconRes(model.icon),
            title = model.title,
            info = model.content,
        )
    }
}
