/*
 * Wraps a facet attribute whose string form is its raw value, so a Facet of KINDS renders as kind.
 */
package fr.valvolio.labaz.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class Facet(
    val attribute: Attribute
) {
    enum class Attribute(val value: String) {
        KINDS("kind")
    }

    override fun toString(): String = attribute.value
}
