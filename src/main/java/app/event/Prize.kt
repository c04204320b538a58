package app.event

/**
 * A contest prize; missing texts are empty strings.
 */
data class Prize(val title: String, val shortTitle: String, val description: String)
