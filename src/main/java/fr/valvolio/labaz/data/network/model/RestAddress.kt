/*
 * Holds one labelled postal address; every field is required and non-null.
 */
package fr.valvolio.labaz.data.network.model

data class RestAddress(
    val id: String,
    val streetAddress: String,
    val postalCode: String,
    val addressLocality: String,
    val label: String
)
