package app.search

/**
 * Location criterion whose label is always its address locality, plus postal codes and geolocation
 * flag.
 */
data class LocationCriterion internal constructor(

    val addressLocality: String,
    val postalCodes: List<String>,
    override val initialQuery: String,
    val geoLocated: Boolean,
) : Criterion(label = addressLocality, initialQuery = initialQuery)
