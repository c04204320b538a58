/*
 * Holds a filter tab's id, display name and icon as an Int, with value equality over all three
 * fields, so two tabs built from the same data compare equal and hash alike.
 */
package uimodel

import app.model.SubCategory as Filter

class FilterTabUiModel(
    val id: Filter.Id,
    val name: String,
    val icon: Int
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterTabUiModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        return icon == other.icon
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterTabUiModel(id=$id, name=$name, icon=$icon)"
    }
}
