package tracking

/**
 * Where analytics events are sent, and the site they are counted for.
 */
data class TrackingConfiguration(
    val baseUrl: String,
    val siteId: Int,
)
