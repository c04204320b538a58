package app.search

/**
 * Search parameters; the range defaults to 0 through 99990, both ends included.
 */
data class SearchRequest(

    val activityIds: List<String>,
    val postalCodes: List<String>,
    val names: List<String>,
    val range: IntRange = IntRange(0, 99990),
) {
    companion object
}
