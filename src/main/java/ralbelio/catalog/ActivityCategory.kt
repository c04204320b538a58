package ralbelio.catalog

import app.identifier.Identifier

/**
 * This is a data class, so two categories with the same id and name compare equal.
 */
data class ActivityCategory(
    val id: Identifier.ActivityCategoryId,
    val name: String,
)
