/*
 * Picks a composable for a text content block by its concrete model type, and can replace a
 * block's text while keeping that type. Each of the five text kinds has a slot lambda whose
 * default draws the matching typography with the text turned into a plain String. Callers override
 * a slot to change how one kind is drawn.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.typography.Body
import app.uikit.typography.LargeTitle
import app.uikit.typography.Title1
import app.uikit.typography.Title2
import app.uikit.typography.Title3

@Composable
fun Text(
    uiModel: TextUiModel,
    modifier: Modifier = Modifier,
    title1Content: @Composable (uiModel: Title1UiModel, modifier: Modifier) -> Unit = { model, mod ->
        Title1(text = model.text.toString(), modifier = mod)
    },
    title2Content: @Composable (uiModel: Title2UiModel, modifier: Modifier) -> Unit = { model, mod ->
        Title2(text = model.text.toString(), modifier = mod)
    },
    title3Content: @Composable (uiModel: Title3UiModel, modifier: Modifier) -> Unit = { model, mod ->
        Title3(text = model.text.toString(), modifier = mod)
    },
    bodyContent: @Composable (uiModel: BodyUiModel, modifier: Modifier) -> Unit = { model, mod ->
        Body(text = model.text.toString(), modifier = mod)
    },
    largeTitleContent: @Composable (uiModel: LargeTitleUiModel, modifier: Modifier) -> Unit = { model, mod ->
        LargeTitle(text = model.text.toString(), modifier = mod)
    }
) {
    // The modifier given to Text reaches whichever slot runs, and any other TextUiModel renders
    // nothing.
    when (uiModel) {
        is BodyUiModel -> bodyContent(uiModel, modifier)
        is LargeTitleUiModel -> largeTitleContent(uiModel, modifier)
        is Title1UiModel -> title1Content(uiModel, modifier)
        is Title2UiModel -> title2Content(uiModel, modifier)
        is Title3UiModel -> title3Content(uiModel, modifier)
        else -> {}
    }
}

/**
 * copy keeps every other property of the concrete model, so the result is the same kind as the
 * receiver.
 */
fun TextUiModel.withText(text: CharSequence): TextUiModel = when (this) {
    is Title1UiModel -> copy(text = text)
    is Title2UiModel -> copy(text = text)
    is Title3UiModel -> copy(text = text)
    is BodyUiModel -> copy(text = text)
    is LargeTitleUiModel -> copy(text = text)
}
