/*
 * Pairs a sort attribute with a direction, and toString renders both enums' string values as a
 * two-element JSON array.
 */
package fr.valvolio.labaz.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class Sort(val by: Sort.Attribute, val order: Sort.Order) {
    enum class Attribute(val value: String) {
        AVAILABLE_UNTIL("availableUntil"),
        NAME("name"),
        LABEL("label")
    }

    enum class Order(val value: String) {
        ASCENDING("ASC"),
        DESCENDING("DESC")
    }

    // Serializes as a JSON array: ["attribute","order"].
    override fun toString(): String {
        // For example, NAME with DESCENDING gives ["name","DESC"].
        return """["${by.value}","${order.value}"]"""
    }
}
