/*
 * Holds the list of categories returned for partner facets.
 */
package fr.valvolio.labaz.data.network.model

data class GetPartnerFacetsResponse(
    val categories: List<RestCategory>
)
