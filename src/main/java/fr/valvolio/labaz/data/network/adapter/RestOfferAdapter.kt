/*
 * Maps RestOffer.Kind to and from its JSON string by remoteServiceName for Moshi. Unmatched kinds
 * map to Unknown without logging.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.RestOffer
import javax.inject.Inject

internal class RestOfferAdapter @Inject constructor() {
    /**
     * Returns Unknown when no constant matches, so a new server-side kind does not break offer
     * parsing.
     */
    @FromJson
    fun kindFromJson(value: String): RestOffer.Kind =
        enumValues<RestOffer.Kind>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestOffer.Kind.Unknown

    @ToJson
    fun kindToJson(value: RestOffer.Kind): String =
        value.remoteServiceName
}
