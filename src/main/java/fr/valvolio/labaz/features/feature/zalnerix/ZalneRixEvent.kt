/*
 * Defines a closed set of events: eight parameterless singleton objects and one data class
 * carrying an Offer.Id, so a when over them can be exhaustive.
 */
package fr.valvolio.labaz.features.feature.zalnerix

import fr.valvolio.labaz.core.model.offer.Offer

sealed interface ZalneRixEvent {
    object OnBackClick : ZalneRixEvent
    object OnRetryClick : ZalneRixEvent
    object OnRefresh : ZalneRixEvent
    object OnScreenViewed : ZalneRixEvent
    object OnDismissError : ZalneRixEvent
    object OnShowMoreClick : ZalneRixEvent
    object OnAccountClick : ZalneRixEvent
    object OnNotificationsClick : ZalneRixEvent

    data class OnOfferClick(
        val offerId: Offer.Id,
    ) : ZalneRixEvent
}
