/*
 * Holds one page of results with its total count, offset and limit.
 */
package fr.valvolio.labaz.data.network.model

data class Page<T>(
    val data: List<T>,
    val total: Int,
    val offset: Int,
    val limit: Int
)
