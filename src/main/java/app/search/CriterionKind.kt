package app.search

/**
 * Enumerates three kinds of search criterion: activity, structure and location.
 */
enum class CriterionKind {
    ACTIVITY,
    STRUCTURE,
    LOCATION,
}
