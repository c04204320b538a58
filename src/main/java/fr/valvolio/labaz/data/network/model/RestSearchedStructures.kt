/*
 * Wraps a data list of structures, each holding an id and a label.
 */
package fr.valvolio.labaz.data.network.model

data class RestSearchedStructures(val data: List<Structure>) {
    data class Structure(val id: String, val label: String)
}
