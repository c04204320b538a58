/*
 * Lists the interactions the offers screen sends to OffersViewModel.onAction, which turns each
 * into a navigation or a reload; only event and offer taps carry an id.
 */
package fr.valvolio.labaz.features.feature.master.offers

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.offer.Offer

sealed interface OfferAction {

    object OnOffersClicked : OfferAction

    object OnAccountClicked : OfferAction

    object OnNotificationsClicked : OfferAction

    object OnRetry : OfferAction

    data class OnEventClicked(val contestId: Contest.Id) : OfferAction

    data class OnOffer(val offerId: Offer.Id) : OfferAction
}
