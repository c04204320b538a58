/*
 * Renders an outlined text field with a suggestion dropdown and an optional error caption stacked
 * beneath it in one Column. Typed edits and suggestion clicks both go to the same onValueChange,
 * so the caller owns the text and must pass any new value back in through value. The dropdown is
 * driven entirely by a LabazTextFieldSuggestionMenu, whose expand flag the caller flips, typically
 * from onDismissRequest. Default colors come from LabazTheme, and the background switches on
 * enabled.
 */
package textfield.composables

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Caption

/**
 * The colors default can read enabled because Kotlin defaults may use earlier parameters. maxLines
 * works the same way: singleLine true gives 1, false gives Int.MAX_VALUE unless the caller sets
 * it.
 */
@Composable
public fun LabazTextField(
    value: CharSequence,
    modifier: Modifier = Modifier,
    label: CharSequence? = null,
    placeholder: CharSequence? = null,
    isError: Boolean = false,
    errorMessage: CharSequence = "",
    onValueChange: (CharSequence) -> Unit = {},
    suggestionMenu: LabazTextFieldSuggestionMenu = LabazTextFieldSuggestionMenu(emptyList(), false),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    leadingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        unfocusedBorderColor = LabazTheme.colors.unfocusedBorder,
        focusedBorderColor = LabazTheme.colors.focusedBorder,
        errorBorderColor = LabazTheme.colors.error,
        errorLabelColor = LabazTheme.colors.error,
        textColor = LabazTheme.colors.text,
        disabledBorderColor = Color.Transparent,
        disabledTextColor = LabazTheme.colors.text,
        backgroundColor = if (enabled) Color.Transparent else LabazTheme.colors.disabledBackground
    ),
    textStyle: TextStyle = LocalTextStyle.current,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small
) {
    Column(modifier = modifier) {
        // The string template turns any CharSequence into the String the Material field needs.
        // Edited text comes back as a String, which satisfies the CharSequence callback.
        OutlinedTextField(
            value = "$value",
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = textStyle,
            label = label?.let {
                {
                    // The label is italic only while the field is empty, matching the placeholder
                    // style. For example, value "" gives italic body text, and value "a" gives the
                    // plain body style.
                    Body(
                        it, style =
                        if (value.isEmpty()) {
                            LabazTheme.typography.body.copy(fontStyle = FontStyle.Italic)
                        } else {
                            LabazTheme.typography.body
                        }
                    )
                }
            },
            placeholder = placeholder?.let {
                {
                    // The placeholder is always italic, whatever the field holds.
                    Body(
                        it, style =
                        LabazTheme.typography.body.copy(fontStyle = FontStyle.Italic)
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            isError = isError,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            visualTransformation = visualTransformation,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            shape = shape,
            colors = colors
        )

        // The menu spans the full width, and its height is capped by maxHeight. maxHeight is
        // invoked here inside composition, so it may read composition locals.
        DropdownMenu(
            expanded = suggestionMenu.expand,
            onDismissRequest = suggestionMenu.onDismissRequest,
            modifier = Modifier.fillMaxWidth()
                .heightIn(max = suggestionMenu.maxHeight()),
            properties = suggestionMenu.properties
        ) {
            // With no suggestions, the menu body is noSuggestionsVisual. Its default draws
            // nothing, so an expanded menu with an empty list shows only the popup itself.
            if (suggestionMenu.suggestions.isEmpty()) {
                suggestionMenu.noSuggestionsVisual.invoke(this)
            } else {
                suggestionMenu.suggestions.forEach {
                    // A click hands the suggestion to onValueChange but does not collapse the
                    // menu. It stays open until the caller clears expand.
                    DropdownMenuItem(
                        onClick = { onValueChange(it) }
                    ) {
                        suggestionMenu.suggestionItem.invoke(this, it)
                    }
                }
            }
        }

        // The caption appears only while isError is true. errorMessage is ignored otherwise.
        if (isError) {
            Caption(errorMessage, color = LabazTheme.colors.error)
        }
    }
}
