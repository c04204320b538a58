/*
 * Renders a sub-screen for choosing search criteria: a scrolling list with a title, a subtitle, an
 * autocomplete search field and closable tags for the chosen results, with a footer button pinned
 * over it. All displayed data comes from SearchScreenSelectCriteriaUiModel, and user actions go
 * out only through the callbacks. The caller therefore owns the selection state, while the field
 * keeps only its own query text. LayerMeasuringLayout measures the footer layer and hands its size
 * to the list so the last rows can scroll clear of the button.
 */
package search.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.theme.LabazTheme as AppTheme
import app.ui.tags.ClosableTag
import app.uikit.typography.Body
import app.uikit.typography.Title2
import layout.CollapsableFlowRow
import layout.LayerMeasuringLayout
import textfield.composables.AutoCompletableText
import textfield.composables.MainTextContent
import ui.button.ButtonState
import ui.button.PrimaryButton

/**
 * Lays out the chosen results as removable tags in a wrapping row, eight dp apart both ways, and
 * reports a tag's position when it is tapped.
 */
@Composable
private fun ClosableTagFlow(
    tags: List<String>,
    onTagClose: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list returns before CollapsableFlowRow is composed, so no empty row takes up space
    // in the list.
    if (tags.isEmpty()) return
    CollapsableFlowRow(
        button = { AdditionalTagsDisplay(it) },
        modifier = modifier.fillMaxWidth(),
        false,
        verticalSpacing = 8.dp,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The index passed back is the tag's position in the tags list as it was composed. The
        // caller must resolve it against that same searchedResults list: with tags ["A", "B"],
        // tapping "B" reports 1.
        tags.forEachIndexed { index, resultByValue ->
            ClosableTag(
                text = resultByValue,
                contentColor = Color.White,
                backgroundColor = AppTheme.colors.surface,
                border = BorderStroke(1.dp, AppTheme.colors.surface),
                onClick = { onTagClose(index) },
            )
        }
    }
}

/**
 * Holds no state of its own except the search text. Suggestions, tags, texts and the footer
 * button's enabled flag are all read from the model on each recomposition.
 */
@Composable
fun SelectCriteriaSubScreen(
    subScreenUiModel: SearchScreenSelectCriteriaUiModel,
    onQueryChanged: (String) -> Unit,
    onTagClose: (Int) -> Unit,
    onCriterionSelected: (Int?) -> Unit,
    onFooterButtonClick: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While this screen is composed, system back calls onBack instead of running the default back
    // behaviour.
    BackHandler(onBack = { onBack() })

    LayerMeasuringLayout(
        foregroundContent = {
            Column(
                modifier = Modifier.padding(
                    horizontal = AppTheme.spacing.large,
                    vertical = AppTheme.spacing.small,
                ),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            ) {
                PrimaryButton(
                    text = subScreenUiModel.footerButtonText,
                    onClick = onFooterButtonClick,
                    state = when (subScreenUiModel.footerButtonEnabled) {
                        true -> ButtonState.ENABLED
                        false -> ButtonState.DISABLED
                    },
                )
            }
        },
        modifier = modifier,
    ) { bottomSize ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = AppTheme.spacing.large,
                vertical = AppTheme.spacing.small,
            ),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            item {
                Title2(text = subScreenUiModel.screenTitle)
            }
            item {
                Body(text = subScreenUiModel.screenSubtitle)
            }
            item {
                // The query lives here rather than in the model, and rememberSaveable keeps it
                // across recreation. Every edit is still forwarded through onQueryChanged so the
                // caller can refresh searchSuggestions.
                var searchQuery by rememberSaveable { mutableStateOf("") }
                // The focus manager is read once here so that both the done action and suggestion
                // clicks can hide the keyboard by clearing focus.
                val focusManager = LocalFocusManager.current
                // Done clears focus and the query and reports onCriterionSelected(null). Picking a
                // non-selectable suggestion does nothing, so the text and focus stay as they were.
                AutoCompletableText(
                    query = searchQuery,
                    suggestions = subScreenUiModel.searchSuggestions,
                    suggestionSlot = SearchComposableSingletons.lambda1,
                    onQueryChanged = { query ->
                        searchQuery = query
                        onQueryChanged(query)
                    },
                    queryLabel = subScreenUiModel.searchFieldHint,
                    onDone = {
                        focusManager.clearFocus()
                        searchQuery = ""
                        onCriterionSelected(null)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    onSuggestionClick = { suggestion, index ->
                        if (!suggestion.isSelectable) return@AutoCompletableText
                        focusManager.clearFocus()
                        searchQuery = ""
                        onCriterionSelected(index)
                    },
                    mainTextSlot = { slotModifier, slotQuery, slotQueryLabel, slotOnDone, slotOnQueryChanged ->
                        MainTextContent(slotModifier, slotQuery, slotQueryLabel, slotOnDone, slotOnQueryChanged)
                    },
                )
            }
            item {
                ClosableTagFlow(
                    tags = subScreenUiModel.searchedResults,
                    onTagClose = onTagClose,
                )
            }
            item {
                // This spacer takes the measured footer height, so the last tag can scroll above
                // the overlaid button instead of being hidden beneath it.
                Spacer(modifier = Modifier.height(bottomSize.height))
            }
        }
    }
}

/**
 * Builds the suggestion text with one bold span taken from the suggestion's range. The start index
 * is inclusive and the end index is exclusive, and both must lie within value. For example, value
 * "Moscow" with a range of 0 to 3 makes "Mos" bold and leaves "cow" plain.
 */
internal fun toAnnotatedSuggestion(suggestion: SearchScreenSelectCriteriaUiModel.Suggestion): AnnotatedString =
    buildAnnotatedString {
        append(suggestion.value)
        addStyle(
            SpanStyle(fontWeight = FontWeight.Bold),
            start = suggestion.boldRangeStartIndex,
            end = suggestion.boldRangeEndIndex,
        )
    }
