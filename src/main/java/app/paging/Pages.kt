package app.paging

/**
 * The positions of a paged list to load, first and last included, e.g. 0..9 for the first ten.
 */
typealias Pages = IntRange
