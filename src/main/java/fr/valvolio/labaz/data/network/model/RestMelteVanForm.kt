/*
 * Plain form payload for the network layer; only federation may be null.
 */
package fr.valvolio.labaz.data.network.model

data class RestMelteVanForm(
    val gender: String,
    val postalCode: String,
    val city: String,
    val sports: List<String>,
    val federation: String?,
    val pfr: Int
)
