/*
 * Builds a domain Category from a RestCategory, keeping only its id and its label as name.
 */
package app.mapper

import app.model.Category
import fr.valvolio.labaz.data.network.model.RestCategory
import javax.inject.Inject

class CategoryRestMapper @Inject constructor() {
    fun mapCategory(restModel: RestCategory) = Category(
        id = Category.Id(restModel.id),
        name = restModel.label
    )
}
