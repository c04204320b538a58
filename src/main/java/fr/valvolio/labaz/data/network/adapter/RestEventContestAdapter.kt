/*
 * Maps RestEventContest.Kind to and from its JSON string by remoteServiceName for Moshi. Unmatched
 * strings quietly become Unknown, with no logging.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import javax.inject.Inject

internal class RestEventContestAdapter @Inject constructor() {
    /**
     * An unmatched kind comes back as Unknown. Writing it back emits Unknown's remoteServiceName,
     * not the received string.
     */
    @FromJson
    fun kindFromJson(value: String): RestEventContest.Kind =
        enumValues<RestEventContest.Kind>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestEventContest.Kind.Unknown

    @ToJson
    fun kindToJson(value: RestEventContest.Kind): String =
        value.remoteServiceName
}
