/*
 * Builds a Compose AnnotatedString from an AnnotatedText. It appends the whole text, then marks
 * each openable segment that has a link with a URL annotation and each sharable segment with a
 * string annotation, giving both the link style. Bold, italic and underline spans are added last,
 * so they stack on top of the link style.
 */
package app.ui.converters

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.model2.AnnotatedText
import app.theme.LabazTheme as AppTheme

@OptIn(ExperimentalTextApi::class)
@Composable
fun AnnotatedText.toAnnotatedString(
    spanStyle: SpanStyle = AppTheme.typography.body.toSpanStyle(),
    linkStyle: SpanStyle = AppTheme.typography.link.toSpanStyle()
) = AnnotatedString.Builder().apply {
    append(text)

    parts.forEach {
        if (it is AnnotatedText.Segment.OpenableSegment && it.link != null) {
            // The end is exclusive, so a 4-character segment at offset 10 covers indices 10 until
            // 14.
            val start = offsetOf(it)
            val end = start + it.length
            addUrlAnnotation(UrlAnnotation(it.link.toString()), start, end)
            addStyle(linkStyle, start, end)
        } else if (it is AnnotatedText.Segment.SharableSegment) {
            val start = offsetOf(it)
            val end = start + it.length
            // The shared text is stored under the tag "SharableAnnotation", and code reading it
            // back must query that same tag.
            addStringAnnotation("SharableAnnotation", it.sharedText, start, end)
            addStyle(linkStyle, start, end)
        }
    }

    // Interval ends are inclusive, so end + 1 gives the builder's exclusive end: an interval 2..5
    // styles characters 2 through 5.
    bold.forEach { interval ->
        addStyle(
            style = SpanStyle(fontWeight = FontWeight.Bold),
            start = interval.start,
            end = interval.end + 1
        )
    }

    italic.forEach { interval ->
        addStyle(
            style = SpanStyle(fontStyle = FontStyle.Italic),
            start = interval.start,
            end = interval.end + 1
        )
    }

    underline.forEach { interval ->
        addStyle(
            style = SpanStyle(textDecoration = TextDecoration.Underline),
            start = interval.start,
            end = interval.end + 1
        )
    }
}.toAnnotatedString()
