package contentblock

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import app.theme.LabazTheme
import ui.contentblock.TextUiModel

/**
 * A text block whose annotated parts answer a tap: a link part (URL annotation) gives its URL to
 * [onUrlSelected], a shared part (the "SharableAnnotation" string annotation that
 * AnnotatedText.toAnnotatedString writes) gives its shared text to [onLinkSelected]. Plain text
 * ignores taps.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun RichTextBlock(
    uiModel: TextUiModel,
    onUrlSelected: (String) -> Unit,
    onLinkSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val text = uiModel.text as? AnnotatedString ?: AnnotatedString(uiModel.text.toString())
    ClickableText(
        text = text,
        modifier = modifier,
        style = LabazTheme.typography.body.copy(color = LabazTheme.colors.primaryText),
    ) { offset ->
        text.getUrlAnnotations(offset, offset).firstOrNull()?.let { onUrlSelected(it.item.url) }
        text.getStringAnnotations("SharableAnnotation", offset, offset).firstOrNull()?.let { onLinkSelected(it.item) }
    }
}
