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
 * Title of a card (theme style cardTitle).
 * A plain String or an AnnotatedString (whose spans keep their styles) is drawn as it is.
 */
@Composable
fun CardTitle(
    text: CharSequence,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LabazTheme.typography.cardTitle,
) = StyledText(text, style, modifier, color, textAlign, textDecoration, maxLines, overflow)

