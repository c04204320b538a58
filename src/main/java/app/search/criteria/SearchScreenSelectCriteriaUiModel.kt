/*
 * Models a modal search screen: titles, field hint, footer button disabled by default, suggestions
 * and result strings that both start empty.
 */
package app.search.criteria

data class SearchScreenSelectCriteriaUiModel(
    val screenTitle: String,
    val screenSubtitle: String,
    val searchFieldHint: String,
    override val footerButtonText: String,
    override val footerButtonEnabled: Boolean = false,
    val searchSuggestions: List<Suggestion> = emptyList(),
    val searchedResults: List<String> = emptyList(),
) : FooterScreenUiModel(
    footerButtonText = footerButtonText,
    footerButtonEnabled = footerButtonEnabled,
    navigationType = FooterScreenUiModel.ModalNavigationType,
) {
    /**
     * Bold range indices both default to 0 and iconStart to null; isSelectable defaults to true.
     */
    data class Suggestion(
        val value: String,
        val boldRangeStartIndex: Int = 0,
        val boldRangeEndIndex: Int = 0,
        val iconStart: Int? = null,
        val isSelectable: Boolean = true
    )
}
