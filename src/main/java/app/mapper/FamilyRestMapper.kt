/*
 * Turns a RestFamily into a SubCategory, carrying its own id, its label as name and the id of its
 * parent category.
 */
package app.mapper

import app.model.Category
import app.model.SubCategory
import fr.valvolio.labaz.data.network.model.RestFamily
import javax.inject.Inject

class FamilyRestMapper @Inject constructor() {
    fun mapFamily(restModel: RestFamily) = SubCategory(
        id = SubCategory.Id(restModel.id),
        name = restModel.label,
        categoryId = Category.Id(restModel.categoryId)
    )
}
