/*
 * Wraps a structure found by search into a StructureCriterion holding its id, its label and the
 * query that found it.
 */
package app.mapper

import app.search.StructureCriterion
import fr.valvolio.labaz.data.network.model.RestSearchedStructures
import javax.inject.Inject

class SearchedStructureRestMapper @Inject constructor() {
    fun mapSearchedStructure(query: String, restModel: RestSearchedStructures.Structure) =
        StructureCriterion(restModel.id, restModel.label, query)
}
