/*
 * Data for an activity search criterion, created only inside this module.
 */
package app.search

data class ActivityCriterion internal constructor(

    val id: String,
    override val label: String,
    override val initialQuery: String,
) : Criterion(label = label, initialQuery = initialQuery)
