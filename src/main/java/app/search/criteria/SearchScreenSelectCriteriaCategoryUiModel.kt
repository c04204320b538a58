/*
 * Holds the display state of the criteria-category selection screen. The footer button's text,
 * enabled flag and navigation type are passed on to FooterScreenUiModel, and the button starts
 * disabled unless told otherwise. It also carries an optional reset label and one
 * CriterionCategory each for activity, structure and city.
 */
package app.search.criteria

import uimodel.BaseUiModel.NavigationType

data class SearchScreenSelectCriteriaCategoryUiModel(
    override val footerButtonText: String,
    override val footerButtonEnabled: Boolean = false,
    val resetSearchLabel: String? = null,
    val activityCategoryModel: CriterionCategory = CriterionCategory(),
    val structureCategoryModel: CriterionCategory = CriterionCategory(),
    val cityCategoryModel: CriterionCategory = CriterionCategory(),
    override val navigationType: NavigationType
) : FooterScreenUiModel(
    footerButtonText = footerButtonText,
    footerButtonEnabled = footerButtonEnabled,
    navigationType = navigationType
) {
    /**
     * Every field has a default, so CriterionCategory() gives a category with no subtitle and no
     * criteria already selected.
     */
    data class CriterionCategory(
        val title: String = "",
        val subtitle: String? = null,
        val iconResourceId: Int = 0,
        val alreadySelectedCriteria: List<String> = emptyList()
    )
}
