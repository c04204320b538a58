package app.mapper

import app.search.ActivityCriterion
import fr.valvolio.labaz.data.network.model.RestActivity

class ActivitySearchMapper {
    /**
     * The query is passed through unchanged next to the activity id and label.
     */
    fun toActivitySearchResult(
        query: String,
        restModel: RestActivity,
    ): ActivityCriterion = ActivityCriterion(restModel.id, restModel.label, query)
}
