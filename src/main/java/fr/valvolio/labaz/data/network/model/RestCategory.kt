/*
 * Groups families under one labelled category; the family list has no default.
 */
package fr.valvolio.labaz.data.network.model

data class RestCategory(
    val id: String,
    val label: String,
    val families: List<RestFamily>
)
