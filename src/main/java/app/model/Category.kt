/*
 * Names a category and wraps its key in an inline string id type.
 */
package app.model

data class Category(val id: Id, val name: String) {
    @JvmInline
    value class Id(val value: String)
}
