/*
 * Events the grants screen sends to its view model: tapping a grant, with its id and action, or
 * tapping the retry, notifications or account buttons.
 */
package fr.valvolio.labaz.features.feature.master.grants

import fr.valvolio.labaz.core.model.grant.Grant
import ui.contentblock.GrantUiModel

sealed class GrantsAction {

    data class OnGrantClicked(
        val grantId: Grant.Id,
        val action: GrantUiModel.Action,
    ) : GrantsAction()
    object RetryClicked : GrantsAction()
    object NotificationsClicked : GrantsAction()
    object AccountClicked : GrantsAction()
}
