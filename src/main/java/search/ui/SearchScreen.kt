/*
 * Renders the search screen from the view model's UI state and turns the screen's gestures into
 * SearchEvent values passed to viewModel.onAction. SearchScreen collects uiState, places
 * SearchAppBar in the Scaffold top bar, and hands the state to GrantDetailsScreenContents. That
 * function lets AsyncContent handle the status; once a model is loaded, LoadedContent picks a
 * sub-screen by the model's type. Callbacks pass down unchanged, so which event a gesture sends is
 * decided only in SearchScreen.
 */
package search.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.search.criteria.FooterScreenUiModel
import app.search.criteria.SearchScreenSelectCriteriaCategoryUiModel as SearchCriteriaCategoryUiModel
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.ui.compose.AsyncContent
import appbar.SearchAppBar
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel.CriteriaType
import uimodel.ContentStatus

/**
 * Passes onAsyncRetry to AsyncContent as onRefresh; the content lambda receives the loaded model
 * and forwards it with the other callbacks to LoadedContent. LoadedContent takes onQueryChanged
 * and onIndexSelected before onDismiss, so these positional arguments must follow that order.
 */
@Composable
private fun GrantDetailsScreenContents(
    status: ContentStatus<out FooterScreenUiModel>,
    onAsyncRetry: () -> Unit,
    onPageSelected: (index: Int?) -> Unit,
    onQueryChanged: (query: String) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    onItemSelected: (model: CriteriaType) -> Unit,
    onIndexSelected: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    AsyncContent(
        status,
        onRefresh = onAsyncRetry,
    ) { model ->
        LoadedContent(
            model,
            onQueryChanged,
            onIndexSelected,
            onDismiss,
            onRetry,
            onPageSelected,
            onBack,
            onItemSelected,
            modifier,
        )
    }


}

@Composable
private fun LoadedContent(
    content: FooterScreenUiModel,
    onQueryChanged: (query: String) -> Unit,
    onIndexSelected: (index: Int) -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit = {},
    onPageSelected: (index: Int?) -> Unit = {},
    onBack: () -> Unit,
    onItemSelected: (model: CriteriaType) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // A category model shows SelectCategorySubScreen, which gets onItemSelected; a criteria model
    // shows SelectCriteriaSubScreen, which gets the query, index, page and back callbacks instead;
    // any other FooterScreenUiModel renders nothing.
    when (content) {
        is SearchCriteriaCategoryUiModel -> SelectCategorySubScreen(
            content,
            onDismiss,
            onRetry,
            onItemSelected,
            modifier,
        )

        is SearchScreenSelectCriteriaUiModel -> SelectCriteriaSubScreen(
            content,
            onQueryChanged,
            onIndexSelected,
            onPageSelected,
            onDismiss,
            onBack,
            modifier,
        )

        else -> {}
    }

}


@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes the screen whenever uiState emits, so both the top bar and the
    // content read the same latest state.
    val state by viewModel.uiState.collectAsState()
    // The app bar's onConfirm sends OnDismiss and onReset sends OnBack, the same event the
    // content's onBack sends.
    Scaffold(
        topBar = {
            SearchAppBar(
                state,
                // The close icon shows only while nothing is chosen: it leaves the search, and the
                // footer ("Valider") starts it.
                onConfirm = {
                    viewModel.onAction(SearchEvent.OnDismiss)
                },
                onReset = {
                    viewModel.onAction(SearchEvent.OnBack)
                }
            )
        }
    ) { paddingValues ->
        val modifier = modifier.padding(paddingValues)
        // Each callback wraps exactly one SearchEvent; for example onIndexSelected(2) sends
        // OnDeleteCriterion(2) and onQueryChanged("abc") sends
        // OnRefreshCriteriaSuggestions("abc"). The padded modifier keeps the content clear of the
        // top bar.
        GrantDetailsScreenContents(
            state,
            onAsyncRetry = { },
            onPageSelected = {
                viewModel.onAction(SearchEvent.OnSelectCriterion(it))
            },
            onQueryChanged = {
                viewModel.onAction(SearchEvent.OnRefreshCriteriaSuggestions(it))
            },
            onDismiss = {
                viewModel.onAction(SearchEvent.OnConfirm)

            },
            onRetry={
                viewModel.onAction(SearchEvent.OnReset)
            },
            onBack={
                viewModel.onAction(SearchEvent.OnBack)
            },
            onItemSelected={
                viewModel.onAction(SearchEvent.OnSelectCriteriaCategory(it))

            },
            onIndexSelected={
                viewModel.onAction(SearchEvent.OnDeleteCriterion(it))
            },
            modifier=modifier,

        )

    }
}
