package app.search

/**
 * Data for a structure search criterion, created only inside this module.
 */
data class StructureCriterion internal constructor(

    val id: String,
    override val label: String,
    override val initialQuery: String,
) : Criterion(label = label, initialQuery = initialQuery)
