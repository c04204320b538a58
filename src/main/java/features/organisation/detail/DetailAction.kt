/*
 * Lists, as a sealed hierarchy, the user actions the organisation detail screen can emit, so a
 * when over DetailAction must handle every case. Actions that need data carry it; the rest are
 * singletons.
 */
package features.organisation.detail

import app.model.Activity as Activity2
import ui.contentblock.ContactInfoUiModel

sealed class DetailAction {
    object OnBackPressed : DetailAction()
    data class OnActivityLocation(val activityId: Activity2.Id) : DetailAction()
    object OnRetry : DetailAction()
    data class OnContact(val contact: ContactInfoUiModel) : DetailAction()

    object OnOpenWebsite : DetailAction()
    object OnCallPhone : DetailAction()
    object OnSendMail : DetailAction()
    data class OnSeeMap(val address: String) : DetailAction()
}
