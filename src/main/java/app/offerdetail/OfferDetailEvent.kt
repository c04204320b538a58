/*
 * Lists the user actions the offer detail screen reports. Actions without data are singleton
 * objects. The primary button click carries the offer id and the share action carries a URL.
 */
package app.offerdetail

import fr.valvolio.labaz.core.model.offer.Offer

sealed class OfferDetailEvent {
  object OnBackClick : OfferDetailEvent()

  object OnRetryClick : OfferDetailEvent()

  object OnSecondaryButtonClick : OfferDetailEvent()

  object OnAlertDismiss : OfferDetailEvent()

  object OnScreenDisplayed : OfferDetailEvent()

  data class OnPrimaryButtonClick(val id: Offer.Id) : OfferDetailEvent()

  data class OnShare(val url: String) : OfferDetailEvent()

  object AccountClick : OfferDetailEvent()

  object NotificationsClick : OfferDetailEvent()

  object LoginClick : OfferDetailEvent()

  object WalletClick : OfferDetailEvent()
}
