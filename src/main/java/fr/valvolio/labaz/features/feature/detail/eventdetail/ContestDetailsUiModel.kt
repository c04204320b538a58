/*
 * Holds the read-only display state of a contest detail screen: heading image, title, draw date,
 * content blocks, rules reference, and the action button's two visibility flags and state.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import ui.contentblock.ContentBlockUiModel
import fr.valvolio.labaz.core.model.contest.Contest

data class ContestDetailsUiModel(
    val headingImageUrl: String?,
    val title: String,
    val contestDrawDate: String,
    val showActionButton: Boolean,
    val isActionButtonVisible: Boolean,
    val actionButtonState: ActionButtonState,
    val content: List<ContentBlockUiModel>,
    val rulesId: Contest.RulesId,
    val contestIsForMelteVan: Boolean,
) {
    enum class ActionButtonState {
        Loading, Play, Registered, Closed
    }
}
