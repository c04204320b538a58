/*
 * Reads and writes zoned timestamps with the ISO-8601 date-time format for Moshi.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

internal class ZonedDateTimeAdapter @Inject constructor() {

    companion object {
        /**
         * Formatting writes the offset and, for region zones, the bracketed zone ID.
         */
        private val formatter = DateTimeFormatter.ISO_DATE_TIME
    }

    @FromJson
    fun fromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value, formatter)

    @ToJson
    fun toJson(value: ZonedDateTime): String = value.format(formatter)
}
