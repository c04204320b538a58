/*
 * Builds a text field with a scrollable list of suggestions below it, as stateless composables
 * that hold no query text of their own. AutoCompletableText places a caller-supplied text slot
 * above the list and only forwards events: typing goes to onQueryChanged, the done action goes to
 * onDone, and a tapped row goes to onSuggestionClick with its index. AutoCompletableTextEasy fills
 * that slot with MainTextContent and turns the done action and row taps into onFocusChanged
 * reports. The caller must pass each new query and filtered list back in for the UI to update.
 */
package textfield.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField

/**
 * Generic over the suggestion type, so rows are drawn only through suggestionSlot. mainTextSlot
 * receives, in order, a fixed 70.dp-height modifier, the query, the label, the done callback and
 * the change callback.
 */
@Composable
fun <Suggestion> AutoCompletableText(
    query: String,
    queryLabel: String,
    suggestions: List<Suggestion>,
    modifier: Modifier = Modifier,
    onQueryChanged: (String) -> Unit = {},
    onDone: () -> Unit = { },
    onSuggestionClick: (Suggestion, Int) -> Unit = { _, _ -> },
    spacingMultiplier: Int = 6,
    mainTextSlot: @Composable (Modifier, String, String, () -> Unit, (String) -> Unit) -> Unit,
    suggestionSlot: @Composable (Suggestion) -> Unit = { },
) {
    val scrollState = rememberLazyListState()

    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        mainTextSlot(
            Modifier.height(70.dp),
            query,
            queryLabel,
            onDone,
            onQueryChanged
        )

        // When there are no suggestions, the surface and list are left out, so only the text field
        // remains in the column.
        if (suggestions.isNotEmpty()) {
            Surface(
                shape = RoundedCornerShape(25.dp),
                color = AppTheme.colors.surface,
            ) {
                // The caller's modifier applies to the list, not to the column or the field. Its
                // height is capped at MinHeight times spacingMultiplier; for example, a 56.dp
                // minimum with the default 6 gives 336.dp, and longer lists scroll.
                LazyColumn(
                    modifier = modifier
                        .padding(10.dp)
                        .heightIn(max = TextFieldDefaults.MinHeight * spacingMultiplier),
                    state = scrollState,
                ) {
                    if (suggestions.isNotEmpty()) {
                        // The index is the position in the list as passed in, so it changes
                        // whenever the caller refilters.
                        itemsIndexed(suggestions) { index: Int, item: Suggestion ->
                            Row(
                                modifier = Modifier
                                    .padding(8.dp)
                                    .fillMaxWidth()
                                    .clickable { onSuggestionClick(item, index) },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                suggestionSlot(item)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The default suggestionSlot reuses suggestionToString, so one mapping both renders the rows and
 * decides exact matches.
 */
@Composable
fun <Suggestion> AutoCompletableTextEasy(
    query: String,
    suggestions: List<Suggestion>,
    suggestionToString: (Suggestion) -> CharSequence,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    queryLabel: String = "",
    onFocusChanged: (String, Boolean) -> Unit = { _, _ -> },
    onSuggestionClick: (Suggestion, Int) -> Unit = { _, _ -> },
    suggestionSlot: @Composable (Suggestion) -> Unit = {
        Body(text = suggestionToString(it))
    },
) {
    // A tapped suggestion is first reported to onFocusChanged as its text with true, then passed
    // to onSuggestionClick. The query is not replaced here, so the caller must update it in one of
    // these callbacks.
    AutoCompletableText(
        query = query,
        queryLabel = queryLabel,
        suggestions = suggestions,
        modifier = modifier,
        onQueryChanged = onQueryChanged,
        // Reports whether the query exactly matches one of the suggestions.
        onDone = { onFocusChanged(query, suggestions.any { suggestionToString(it).toString() == query }) },
        onSuggestionClick = { suggestion, index ->
            onFocusChanged(suggestionToString(suggestion).toString(), true)
            onSuggestionClick(suggestion,index)
        },
        mainTextSlot = { slotModifier, slotQuery, slotQueryLabel, slotOnDone, slotOnQueryChanged ->
            MainTextContent(
                modifier = slotModifier,
                query = slotQuery,
                queryLabel = slotQueryLabel,
                onDone = slotOnDone,
                onQueryChanged = slotOnQueryChanged,
            )
        },
        suggestionSlot = suggestionSlot,
    )
}

/**
 * Keeps no state of its own: the field shows query, and each edit goes straight to onQueryChanged.
 */
@Composable
internal fun MainTextContent(
    modifier: Modifier = Modifier,
    query: String,
    queryLabel: String,
    onDone: () -> Unit = {},
    onQueryChanged: (String) -> Unit,
    containerColor: Color = AppTheme.colors.surface,
) {
    val textStyle = MaterialTheme.typography.body1

    // The leading icon and the keyboard Done action both call onDone. containerColor fills both
    // the background and the unfocused border, so the border shows only while the field is
    // focused.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier.fillMaxWidth(),
        textStyle = textStyle,
        label = {
            Text(
                text = queryLabel,
                fontWeight = FontWeight.Medium,
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable { onDone() },
                tint = AppTheme.colors.iconTint,
            )
        },
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        singleLine = true,
        shape = RoundedCornerShape(25.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = containerColor,
            unfocusedBorderColor = containerColor,
        ),
    )
}
