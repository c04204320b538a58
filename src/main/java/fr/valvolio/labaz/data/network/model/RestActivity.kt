/*
 * Describes an activity tied to a family; its address list defaults to empty.
 */
package fr.valvolio.labaz.data.network.model

data class RestActivity(
    val id: String,
    val label: String,
    val familyId: String,
    val addresses: List<RestAddress> = listOf()
)
