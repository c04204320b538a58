/*
 * Converts the ticket contact-preference enum to and from its JSON string by matching each
 * constant's remoteServiceName, as Moshi adapter methods. A string that matches no constant
 * becomes Unspecified and is logged through the injected Logger, so the parse does not fail.
 */
package fr.valvolio.labaz.data.network.adapter

import app.logging.Logger
import app.logging.tags.httpTag
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import javax.inject.Inject

internal class ContactPreferencesAdapter @Inject constructor(
    private val logger: Logger,
) {
    /**
     * Scans every constant in declaration order and takes the first match. A string that no
     * constant carries returns Unspecified and logs one info line with the enum name and the raw
     * value.
     */
    @FromJson
    fun fromJson(value: String?): RestTicket.ContactPreferences =
        enumValues<RestTicket.ContactPreferences>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestTicket.ContactPreferences.Unspecified
                .also { logger.logInfo(httpTag(this), "Unknown ${RestTicket.ContactPreferences::class.simpleName} $value") }

    @ToJson
    fun toJson(value: RestTicket.ContactPreferences): String? = value.remoteServiceName
}
