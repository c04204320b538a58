/*
 * Builds a map from each category to its sub-categories. The category goes through
 * CategoryRestMapper and each of its families through FamilyRestMapper.
 */
package app.mapper

import fr.valvolio.labaz.data.network.model.RestCategory
import javax.inject.Inject

class CategoryTreeRestMapper @Inject constructor(
    private val categoryRestMapper: CategoryRestMapper,
    private val subCategoryRestMapper: FamilyRestMapper
) {
    /**
     * associate keeps input order, but if two entries map to equal Category keys, only the later
     * family list survives.
     */
    fun mapCategoryTree(restModel: List<RestCategory>) = restModel.asIterable().associate {
        val category = categoryRestMapper.mapCategory(it)
        val subCategories = it.families.map { familyRest -> subCategoryRestMapper.mapFamily(familyRest) }
        category to subCategories
    }
}
