/*
 * Renders an inclusive first and last pair as a bracketed string; 0..9 gives "[0,9]".
 */
package fr.valvolio.labaz.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class PageRange(val first: Int, val last: Int) {
    override fun toString(): String = "[$first,$last]"
}
