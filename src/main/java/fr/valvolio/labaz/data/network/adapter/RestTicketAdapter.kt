/*
 * Maps RestTicket.Kind to and from a nullable JSON string by remoteServiceName for Moshi. An input
 * that matches no constant falls back to Unknown.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import javax.inject.Inject

internal class RestTicketAdapter @Inject constructor() {
    @FromJson
    fun kindFromJson(value: String?): RestTicket.Kind =
        enumValues<RestTicket.Kind>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestTicket.Kind.Unknown

    @ToJson
    fun kindToJson(value: RestTicket.Kind): String? =
        value.remoteServiceName
}
