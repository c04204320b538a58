/*
 * Holds a section title and ordered id-label pairs, rendered as one card each.
 */
package ui.contentblock

import app.model.Activity

data class ActivitiesLocationsSectionUiModel(
    val title: String,
    val activities: List<Pair<Activity.Id, String>>,
) : ContentBlockUiModel
