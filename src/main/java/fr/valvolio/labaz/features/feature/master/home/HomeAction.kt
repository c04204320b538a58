/*
 * Defines the user interactions the home screen can report: objects for argument-free taps, and
 * data classes carrying the offer, contest or grant id a handler needs, plus the grant's action.
 */
package fr.valvolio.labaz.features.feature.master.home

import ui.contentblock.GrantUiModel
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.offer.Offer

sealed class HomeAction {
    object OnSeeAllClicked : HomeAction()
    object OnRetryClicked : HomeAction()
    object OnAccountClicked : HomeAction()
    object OnNotificationsClicked : HomeAction()
    data class OnOfferClicked(val offerId: Offer.Id) : HomeAction()
    data class OnEventClicked(val eventId: Contest.Id) : HomeAction()
    data class OnGrantClicked(val grantId: Grant.Id, val action: GrantUiModel.Action) : HomeAction()
}
