/*
 * Names a family by id and label, linked to a category.
 */
package fr.valvolio.labaz.data.network.model

data class RestFamily(
    val id: String,
    val label: String,
    val categoryId: String,
)
