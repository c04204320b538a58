/*
 * Keeps search criteria in three lists by kind, sending each added or removed Criterion to its
 * list by its runtime type. addCriterion replaces any earlier location criterion. allCriteria and
 * isEmpty read all three lists, and equals and hashCode follow the lists' contents.
 */
package search2

import app.search.ActivityCriterion
import app.search.Criterion
import app.search.LocationCriterion
import app.search.StructureCriterion

class SearchContext(
    mutActivityCriteria: MutableList<ActivityCriterion> = mutableListOf(),
    mutStructureCriteria: MutableList<StructureCriterion> = mutableListOf(),
    mutLocationCriteria: MutableList<LocationCriterion> = mutableListOf(),
) {
    /**
     * The constructor's lists are kept as the same objects, not copied, so adds and removes made
     * here show in the caller's lists and the other way round.
     */
    val activityCriteria = mutActivityCriteria
    val structureCriteria = mutStructureCriteria
    val locationCriteria = mutLocationCriteria

    /**
     * Builds a fresh list on each read, in activity, location, structure order, which is not the
     * order of the fields.
     */
    val allCriteria
        get() = listOf(activityCriteria, locationCriteria, structureCriteria).flatten()

    fun addCriterion(criterion: Criterion) {
        // A criterion that matches none of the three types is left out.
        when (criterion) {
            is ActivityCriterion  -> activityCriteria.add(criterion)
            is LocationCriterion  -> {
                // only one location criterion is kept: the previous one is replaced
                if(locationCriteria.isNotEmpty())
                    // Removes only the first entry, so adding B to [A] gives [B]. A longer list
                    // passed to the constructor keeps its other entries.
                    locationCriteria.removeAt(0)
                locationCriteria.add(criterion)
            }
            is StructureCriterion -> structureCriteria.add(criterion)
        }
    }

    fun removeCriterion(criterion: Criterion) {
        when (criterion) {
            is ActivityCriterion  -> activityCriteria.remove(criterion)
            is LocationCriterion  -> locationCriteria.remove(criterion)
            is StructureCriterion -> structureCriteria.remove(criterion)
        }
    }

    val isEmpty: Boolean
        get() = locationCriteria.isEmpty() && structureCriteria.isEmpty() && activityCriteria.isEmpty()

    val isNotEmpty: Boolean
        get() = !isEmpty
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchContext) return false

        if (activityCriteria != other.activityCriteria) return false
        if (structureCriteria != other.structureCriteria) return false
        if (locationCriteria != other.locationCriteria) return false

        return true
    }

    /**
     * The hash follows the lists' current contents, so it changes whenever a criterion is added or
     * removed.
     */
    override fun hashCode(): Int {
        var result = activityCriteria.hashCode()
        result = 31 * result + structureCriteria.hashCode()
        result = 31 * result + locationCriteria.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchContext(mutActivityCriteria=$activityCriteria, mutStructureCriteria=$structureCriteria, mutLocationCriteria=$locationCriteria)"
    }

}
