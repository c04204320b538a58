package fr.valvolio.labaz.data.network.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import fr.valvolio.labaz.data.network.model.PageRange
import javax.inject.Inject

internal class RangeAdapter @Inject constructor() {
    // The incoming range is not parsed; a fixed range is returned.
    @FromJson
    fun fromJson(range: String): PageRange =
        PageRange(0, 1)

    /**
     * Writes first and last in brackets, so PageRange(0, 1) becomes "[0,1]".
     */
    @ToJson
    fun toJson(range: PageRange): String =
        "[${range.first},${range.last}]"
}
