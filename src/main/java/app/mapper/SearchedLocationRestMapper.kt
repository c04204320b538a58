/*
 * Wraps a location returned by the location search into a LocationCriterion. The user's query and
 * whether the search was geolocated are kept alongside the locality and postal codes.
 */
package app.mapper

import app.search.LocationCriterion
import fr.valvolio.labaz.data.network.model.RestSearchedLocations
import javax.inject.Inject

class SearchedLocationRestMapper @Inject constructor() {
    fun mapSearchedLocation(query: String, restModel: RestSearchedLocations.Location, geolocated: Boolean) =
        LocationCriterion(restModel.addressLocality, restModel.postalCodes, query, geolocated)
}
