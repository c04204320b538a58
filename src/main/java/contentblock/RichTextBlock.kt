package contentblock

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import app.model2.AnnotatedText
import app.theme.LabazTheme
import app.ui.converters.toAnnotatedString
import ui.contentblock.BodyUiModel
import ui.contentblock.LargeTitleUiModel
import ui.contentblock.TextUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import ui.contentblock.Title3UiModel

/**
 * A text block whose links can be tapped, in the typography of its kind. A tap on a link segment
 * gives its URL to onUrlSelected; a tap on a shared segment gives its shared text (read back under
 * the "SharableAnnotation" tag) to onLinkSelected. Text that is not an AnnotatedText has no links.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun RichTextBlock(
    uiModel: TextUiModel,
    onUrlSelected: (String) -> Unit,
    onLinkSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = uiModel.text
    val annotated = if (text is AnnotatedText) text.toAnnotatedString() else AnnotatedString(text.toString())
    ClickableText(
        text = annotated,
        modifier = modifier,
        style = styleOf(uiModel).copy(color = LabazTheme.colors.text),
        onClick = { offset ->
            annotated.getUrlAnnotations(offset, offset).firstOrNull()?.let { onUrlSelected(it.item.url) }
            annotated.getStringAnnotations("SharableAnnotation", offset, offset).firstOrNull()?.let { onLinkSelected(it.item) }
        },
    )
}

@Composable
private fun styleOf(uiModel: TextUiModel): TextStyle = when (uiModel) {
    is LargeTitleUiModel -> LabazTheme.typography.largeTitle
    is Title1UiModel -> LabazTheme.typography.title1
    is Title2UiModel -> LabazTheme.typography.title2
    is Title3UiModel -> LabazTheme.typography.title3
    is BodyUiModel -> LabazTheme.typography.body
}
