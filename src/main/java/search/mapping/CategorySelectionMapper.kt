/*
 * Builds the category-selection screen model from the search state: a base model with localized
 * titles and footer text is created, then copied with per-category subtitles, icons and the labels
 * of criteria already chosen. Much of the screen turns on whether the search context holds any
 * criterion: the footer button is enabled and the reset label appears only when it does, and
 * closing is offered only when it doesn't. The state's step must already be
 * SELECT_CRITERIA_CATEGORY, or mapping throws.
 */
package search.mapping

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.search.criteria.FooterScreenUiModel
import app.search.criteria.SearchScreenSelectCriteriaCategoryUiModel as SearchCriteriaCategoryUiModel
import app.search.criteria.SearchScreenSelectCriteriaCategoryUiModel.CriterionCategory
import resources.IconRes
import res.LabelRes
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel.SearchStep
import uimodel.BaseUiModel

/** Create a select category uimodel from the search context. */
class CategorySelectionMapper @Inject constructor(
    @ApplicationContext private val resources: Context
){
    /**
     * Holds only fixed localized text and push navigation; toUiModel copies it to add everything
     * that depends on state, and replaces its navigationType there.
     */
    private fun createCategoryModel() =
        SearchCriteriaCategoryUiModel(
            footerButtonText = resources.getString(LabelRes.footerButtonLabel),
            activityCategoryModel = CriterionCategory(
                title = resources.getString(LabelRes.categoryTitleActivity)
            ),
            structureCategoryModel = CriterionCategory (
                title = resources.getString(LabelRes.categoryTitleStructure)
            ),
            cityCategoryModel = CriterionCategory (
                title = resources.getString(LabelRes.categoryTitleLocation)
            ),
            navigationType = FooterScreenUiModel.PushNavigationType
        )

    /** Only return string if the flag is false */
    private fun String.nullIfFlagged(nullTrigger: Boolean): String? {
        // The sense is inverted: a true trigger hides the string, so callers pass the condition
        // under which the text must not show.
        return when (nullTrigger) {
            true -> null
            false -> this
        }
    }

    fun toUiModel(featureState: SearchViewModel.SearchState): SearchCriteriaCategoryUiModel {

        // Rejects criteria-step states; SearchUiModelMapper routes only the category step here.
        if (featureState.step != SearchStep.SELECT_CRITERIA_CATEGORY) throw IllegalStateException(
            "FStateToSelectCategoryUiModelSubMapper is made to map feature state" +
                    "only for select catergory phase."
        )

        val categoryModel = createCategoryModel()

        // Each category subtitle is a prompt shown only while that category has no criteria: once
        // one activity is chosen, the activity subtitle becomes null and the chosen label is
        // listed instead. Going back is always disabled on this screen.
        return createCategoryModel().copy(
            footerButtonEnabled = featureState.searchContext.isNotEmpty,
            resetSearchLabel = resources.getString(LabelRes.categoryResetSearchLabel).nullIfFlagged(featureState.searchContext.isEmpty),
            activityCategoryModel =  categoryModel.activityCategoryModel.copy(
                subtitle = resources.getString(LabelRes.categorySubtitleActivity).nullIfFlagged(
                    featureState.searchContext.activityCriteria.isNotEmpty()
                ),
                iconResourceId = IconRes.category,
                alreadySelectedCriteria = featureState.searchContext.activityCriteria.map { it.label }
            ),
            structureCategoryModel = categoryModel.structureCategoryModel.copy(
                subtitle = resources.getString(LabelRes.categorySubtitleStructure).nullIfFlagged(
                    featureState.searchContext.structureCriteria.isNotEmpty()
                ),
                iconResourceId = IconRes.category,
                alreadySelectedCriteria = featureState.searchContext.structureCriteria.map { it.label }
            ),
            cityCategoryModel = categoryModel.cityCategoryModel.copy(
                subtitle = resources.getString(LabelRes.categorySubtitleLocation).nullIfFlagged(
                    featureState.searchContext.locationCriteria.isNotEmpty()
                ),
                iconResourceId = IconRes.category,
                alreadySelectedCriteria = featureState.searchContext.locationCriteria.map { it.label }
            ),
            navigationType = BaseUiModel.NavigationType(
                canGoBack = false,
                canClose = featureState.searchContext.isEmpty
            )
        )
    }
}
