/*
 * Serializable navigation destination whose only argument is an offer's Offer.Id value.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import fr.valvolio.labaz.core.model.offer.Offer
import kotlinx.serialization.Serializable

@Serializable
data class OfferDetailsDestination(val offerId: Offer.Id) : NavigationDestination
