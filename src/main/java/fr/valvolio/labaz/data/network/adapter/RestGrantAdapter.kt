/*
 * Converts two RestGrant enums, Kind and PartnerLogo, to and from JSON strings by
 * remoteServiceName for Moshi. Each read falls back to its own Unknown constant, without logging.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.block.RestGrant
import javax.inject.Inject

internal class RestGrantAdapter @Inject constructor() {
    @FromJson
    fun kindFromJson(value: String): RestGrant.Kind =
        enumValues<RestGrant.Kind>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestGrant.Kind.Unknown

    @ToJson
    fun kindToJson(value: RestGrant.Kind): String =
        value.remoteServiceName

    /**
     * For example, a logo name the app does not know yields PartnerLogo.Unknown. The rest of the
     * grant still parses.
     */
    @FromJson
    fun logoFromJson(value: String): RestGrant.PartnerLogo =
        enumValues<RestGrant.PartnerLogo>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestGrant.PartnerLogo.Unknown

    /**
     * Serialising a fallback value writes Unknown's own name, so the received logo string is lost
     * on a round trip.
     */
    @ToJson
    fun logoToJson(value: RestGrant.PartnerLogo): String =
        value.remoteServiceName
}
