/*
 * Holds location search results; each location may list several postal codes.
 */
package fr.valvolio.labaz.data.network.model

data class RestSearchedLocations(
    val data: List<Location>
) {
    data class Location(
        val addressLocality: String,
        val label: String,
        val postalCodes: List<String>
    )
}
