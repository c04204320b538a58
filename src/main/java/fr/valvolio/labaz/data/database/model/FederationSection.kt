/*
 * Serializable named group of strings; the Set keeps each entry once.
 */
package fr.valvolio.labaz.data.database.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FederationSection(val name: String, val list: Set<String>)
