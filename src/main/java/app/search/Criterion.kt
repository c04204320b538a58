/*
 * Sealed base for search criteria, each carrying a label and initial query.
 */
package app.search

sealed class Criterion(

    open val label: String,
    open val initialQuery: String,
)
