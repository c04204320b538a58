/*
 * Sealed set of actions the search screen can send. Parameterless actions are singletons, while
 * data classes carry a criterion position, a criteria category or a suggestion query.
 */
package search.ui

import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel

sealed class SearchEvent {
    object OnReset : SearchEvent()
    object OnConfirm : SearchEvent()
    object OnDismiss : SearchEvent()
    object OnBack : SearchEvent()
    data class OnSelectCriterion(val position: Int?) : SearchEvent()
    data class OnSelectCriteriaCategory(val category: SearchViewModel.CriteriaType) : SearchEvent()
    data class OnDeleteCriterion(val position: Int) : SearchEvent()
    data class OnRefreshCriteriaSuggestions(val query: String) : SearchEvent()
}
