/*
 * Pairs a filter attribute with a timestamp and renders them as a one-key JSON object string.
 */
package fr.valvolio.labaz.data.network.model

import com.squareup.moshi.JsonClass
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = false)
data class Filter(
    val attribute: Attribute,
    val value: ZonedDateTime
) {
    enum class Attribute(val restName: String) {
        AVAILABLE_UNTIL_GT("availableUntilGt"),
        AVAILABLE_UNTIL_LTE("availableUntilLte")
    }

    /**
     * Converts the time to UTC before formatting, so 14:00+02:00 is written as 12:00Z.
     */
    private fun toUtcString(time: ZonedDateTime) = time.withZoneSameInstant(ZoneId.of("UTC")).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    override fun toString() = "{\"${attribute.restName}\": \"${toUtcString(value)}\"}"
}
