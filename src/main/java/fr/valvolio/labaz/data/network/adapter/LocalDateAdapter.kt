/*
 * Reads and writes calendar dates as ISO-8601 local date strings (yyyy-MM-dd) for Moshi.
 */
package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject

internal class LocalDateAdapter @Inject constructor() {

    companion object {
        /**
         * DateTimeFormatter is immutable, so one shared instance serves every call.
         */
        private val formatter = DateTimeFormatter.ISO_LOCAL_DATE
    }

    @FromJson
    fun fromJson(value: String): LocalDate = LocalDate.parse(value, formatter)

    @ToJson
    fun toJson(value: LocalDate): String = value.format(formatter)
}
