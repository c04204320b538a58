/*
 * Pairs a catalog category id with its display name.
 */
package ralbelio.catalog

import app.model.Category

data class ActivityCategory(
    val id: Category.Id,
    val name: String,
)
