/*
 * Serializable record linking one postal code to a set of city names.
 */
package fr.valvolio.labaz.data.database.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MelteVanPostalCodeCities(
    @SerialName("code_postal")
    val postalCode: String,
    @SerialName("villes")
    val cities: Set<String>,
)
