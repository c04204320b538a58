package app.uikit.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LabazTheme

/**
 * Text that stands out from the body, e.g. a hint or a label (theme style callout).
 * A plain String or an AnnotatedString (whose spans keep their styles) is drawn as it is.
 */
@Composable
fun Callout(
    text: CharSequence,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LabazTheme.typography.callout,
) = StyledText(text, style, modifier, color, textAlign, textDecoration, maxLines, overflow)

