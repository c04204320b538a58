package app.uikit.typography

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow

/**
 * Draws [text] in one of the theme's text styles; every named style of this package goes through
 * here. An unspecified [color] keeps the content colour of the surface around the text.
 */
@Composable
internal fun StyledText(
    text: CharSequence,
    style: TextStyle,
    modifier: Modifier,
    color: Color,
    textAlign: TextAlign?,
    textDecoration: TextDecoration?,
    maxLines: Int,
    overflow: TextOverflow,
) {
    Text(
        text = text as? AnnotatedString ?: AnnotatedString(text.toString()),
        modifier = modifier,
        color = color,
        textDecoration = textDecoration,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
