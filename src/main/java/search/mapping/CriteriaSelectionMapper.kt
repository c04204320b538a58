/*
 * Builds the criterion-selection screen model for the activity, structure and location steps,
 * picking step-specific title, subtitle, hint and error text, and turning the state's suggestions
 * into display rows through CriterionSuggestionMapper. Each step lists the labels already chosen
 * in its own category and enables the footer button once any criterion exists in the whole search
 * context. The location step can add a non-selectable around-me heading when the suggestions are
 * geolocated. Any other step makes toUiModel throw.
 */
package search.mapping

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.logging.Logger
import app.search.Criterion
import app.search.LocationCriterion
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.search.criteria.SearchScreenSelectCriteriaUiModel.Suggestion
import resources.IconRes
import res.LabelRes
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel.SearchStep

/** Create a criterion based search screen uimodel for the search screens from the feature state. */
class CriteriaSelectionMapper @Inject constructor(
    private val logger: Logger,
    private val criterionToSuggestionMapper: CriterionSuggestionMapper,
    @ApplicationContext private val resources: Context
){

    /**
     * Looks only at the first criterion: the list counts as geolocated when that one is a
     * LocationCriterion with geoLocated set; an empty list or any other first type gives false.
     */
    private fun isGeolocated(criteria: List<Criterion>): Boolean {

        val isGeolocated =
            if (criteria.isEmpty() || criteria[0] !is LocationCriterion) false
            else (criteria[0] as LocationCriterion).geoLocated

        logger.logVerbose("SEARCHFEATURE: is $criteria geolocated? $isGeolocated")

        return isGeolocated
    }

    /**
     * This row and the error row are both marked not selectable, so they show as information
     * rather than as choices.
     */
    private fun aroundMeItem() =
        Suggestion(
            value = resources.getString(LabelRes.criteriaAroundMeLabel),
            iconStart = IconRes.aroundMe,
            isSelectable = false
        )

    private fun errorItem(error: String) =
        Suggestion(
            value = error,
            iconStart = IconRes.error,
            isSelectable = false
        )

    /**
     * Supplies only the footer text; the empty strings are all overwritten by the copy at the end
     * of toUiModel.
     */
    private fun footerItem() =
        SearchScreenSelectCriteriaUiModel(
            footerButtonText = resources.getString(LabelRes.footerButtonLabel),
            screenTitle = "",
            screenSubtitle = "",
            searchFieldHint = "" ,
        )

    /**
     * On an error, the suggestions are dropped and replaced by a single error row whose text comes
     * from the lambda; the exception is passed in, but each caller here returns a fixed localized
     * message instead.
     */
    private fun List<Suggestion>.withErrorItem(
        e: Throwable?,
        errorMessage: (Throwable) -> String
    ) = if (e == null) this else mutableListOf(errorItem(errorMessage(e)))

    /**
     * Otherwise the around-me row goes first: two geolocated suggestions become three rows, the
     * first not selectable.
     */
    private fun List<Suggestion>.prependLabel(addFirstLabel: Boolean) =
        if (this.isEmpty() || !addFirstLabel) this      // if there is nothing to display, don't show the label at all
        else mutableListOf(aroundMeItem()).apply { addAll(this@prependLabel) }

    fun toUiModel(featureState: SearchViewModel.SearchState): SearchScreenSelectCriteriaUiModel {

        // These defaults last only until the when below; each step branch that reaches the return
        // assigns all six.
        var footerButtonEnabled = false
        var screenTitle = ""
        var screenSubtitle = ""
        var searchFieldHint = ""
        var searchSuggestions : List<Suggestion> = listOf()
        var searchedResults : List<String> = listOf()

        when (featureState.step) {

            SearchStep.SELECT_ACTIVITY_CRITERIA -> {
                screenTitle = resources.getString(LabelRes.criteriaTitleActivity)
                screenSubtitle = resources.getString(LabelRes.criteriaSubtitleActivity)
                searchFieldHint = resources.getString(LabelRes.criteriaHintActivity)
                footerButtonEnabled = featureState.searchContext.isNotEmpty
                searchSuggestions = featureState.suggestions
                    .map { criterionToSuggestionMapper.toSuggestion(it) }
                    .withErrorItem(featureState.suggestionError) {
                        resources.getString(LabelRes.noActivitySearchError)
                    }
                searchedResults =   featureState.searchContext.activityCriteria.map { it.label }

            }

            SearchStep.SELECT_STRUCTURE_CRITERIA -> {
                screenTitle = resources.getString(LabelRes.criteriaTitleStructure)
                screenSubtitle = resources.getString(LabelRes.criteriaSubtitleStructure)
                searchFieldHint = resources.getString(LabelRes.criteriaHintStructure)
                footerButtonEnabled = featureState.searchContext.isNotEmpty
                searchSuggestions = featureState.suggestions
                    .map { criterionToSuggestionMapper.toSuggestion(it) }
                    .withErrorItem(featureState.suggestionError) {
                        resources.getString(LabelRes.noStructureSearchError)
                    }
                searchedResults =   featureState.searchContext.structureCriteria.map { it.label }
            }
            SearchStep.SELECT_LOCATION_CRITERIA -> {
                screenTitle = resources.getString(LabelRes.criteriaTitleLocation)
                screenSubtitle = resources.getString(LabelRes.criteriaSubtitleLocation)
                searchFieldHint = resources.getString(LabelRes.criteriaHintLocation)
                footerButtonEnabled = featureState.searchContext.isNotEmpty
                // The heading is added before the error check, so when there is an error only the
                // error row remains, with no heading.
                searchSuggestions = featureState.suggestions
                    .map { criterionToSuggestionMapper.toSuggestion(it) }
                    .prependLabel(isGeolocated(featureState.suggestions))
                    .withErrorItem(featureState.suggestionError) {
                        resources.getString(LabelRes.noLocationSearchError)
                    }
                searchedResults =   featureState.searchContext.locationCriteria.map { it.label }
            }
            else -> throw IllegalStateException(
                "FStateToSelectCriteriaUiModelSubMapper is made to map feature state " +
                        "only for select criteria phases"
            )
        }

        // Setting the relevant fields on the footer
        return footerItem().copy(
            footerButtonEnabled = footerButtonEnabled,
            screenTitle = screenTitle,
            screenSubtitle = screenSubtitle,
            searchFieldHint = searchFieldHint,
            searchSuggestions = searchSuggestions,
            searchedResults = searchedResults
        )
    }
}
