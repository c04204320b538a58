/*
 * Wraps the activities a search returns in one data list.
 */
package fr.valvolio.labaz.data.network.model

data class RestSearchedActivities(val data: List<RestActivity>) {
}
