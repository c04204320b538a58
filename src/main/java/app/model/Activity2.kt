/*
 * Models an activity by id and name, tied to one subcategory through its id.
 */
package app.model

data class Activity(val id: Id, val name: String, val subCategoryId: SubCategory.Id) {
    @JvmInline
    value class Id(val value: String)
}
