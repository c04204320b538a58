package repository

import app.model.Category
import app.model.SubCategory

interface PartnerFacetsRepository : GrantCache<Unit, Map<Category, List<SubCategory>>>

/**
 * The partner categories, each with its sub-categories.
 */
suspend fun PartnerFacetsRepository.getPartnerFacets() = getFlow(Unit)
