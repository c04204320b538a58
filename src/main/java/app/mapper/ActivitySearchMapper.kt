/*
 * Turns a RestActivity into an ActivityCriterion holding its id and label plus the caller's query
 * string.
 */
package app.mapper

import app.search.ActivityCriterion
import fr.valvolio.labaz.data.network.model.RestActivity
import javax.inject.Inject

class ActivitySearchMapper @Inject constructor() {
    fun toActivitySearchResult(
        query: String,
        restModel: RestActivity,
    ): ActivityCriterion = ActivityCriterion(restModel.id, restModel.label, query)
}
