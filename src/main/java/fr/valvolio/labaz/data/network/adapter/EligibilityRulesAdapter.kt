/*
 * Maps RestEligibilityRules to and from its JSON string through each constant's remoteServiceName,
 * as Moshi adapter methods. Strings it does not recognise fall back to Unknown and are logged
 * instead of throwing.
 */
package fr.valvolio.labaz.data.network.adapter

import app.logging.Logger
import app.logging.tags.httpTag
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.RestEligibilityRules
import javax.inject.Inject

internal class EligibilityRulesAdapter @Inject constructor(
    private val logger: Logger,
) {
    /**
     * The input is non-null here. Writing an Unknown that came from an unrecognised string emits
     * Unknown's own remoteServiceName, so the original string is not kept on a round trip.
     */
    @FromJson
    fun fromJson(value: String): RestEligibilityRules =
        enumValues<RestEligibilityRules>()
            .firstOrNull { it.remoteServiceName == value }
            ?: RestEligibilityRules.Unknown
                .also { logger.logInfo(httpTag(this), "Unknown ${RestEligibilityRules::class.simpleName} $value") }

    @ToJson
    fun toJson(value: RestEligibilityRules): String = value.remoteServiceName
}
