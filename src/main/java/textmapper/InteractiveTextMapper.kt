/*
 * Converts a list of REST text runs into one AnnotatedText. Plain decorated runs become idle
 * segments. Links become openable segments whose text joins their children and whose href is
 * parsed by UrlParser. While a list is mapped, offset tracks the length of all text so far, and
 * each bold, italic or underline run records its character range. This state lives on the
 * instance, so one instance must finish one map call before another starts.
 */
package textmapper

import fr.valvolio.labaz.data.network.model.block.text.RestDecoratedText
import fr.valvolio.labaz.data.network.model.block.text.RestLink
import fr.valvolio.labaz.data.network.model.block.text.RestText
import app.model2.AnnotatedText
import app.util.UrlParser.parse as toUrl
import javax.inject.Inject

class InteractiveTextMapper @Inject constructor() {

    // Position in the concatenated text of all segments mapped so far.
    private var offset: Int = 0
    private val boldRanges = mutableListOf<IntRange>()
    private val italicRanges = mutableListOf<IntRange>()
    private val underlineRanges = mutableListOf<IntRange>()

    private fun reset() {
        offset = 0
        boldRanges.clear()
        italicRanges.clear()
        underlineRanges.clear()
    }

    /**
     * A run with null text returns null, adds no range and leaves offset unchanged. For example,
     * at offset 5 a bold "abc" records 5..7 and moves offset to 8.
     */
    private fun mapDecoratedText(decorated: RestDecoratedText): String? {
        return decorated.text?.also { decoratedTextContent ->
            val range = offset until offset + decoratedTextContent.length
            if (decorated.bold) {
                boldRanges += range
            }
            if (decorated.italic) {
                italicRanges += range
            }
            if (decorated.underline) {
                underlineRanges += range
            }
            offset += decoratedTextContent.length
        }
    }

    fun map(text: List<RestText>): AnnotatedText {
        val segments = buildList {
            text.forEach { restText ->
                val segment = when (val restElement = restText) {
                    is RestDecoratedText -> {
                        mapDecoratedText(restElement)?.let(AnnotatedText.Segment::IdleSegment)
                    }
                    is RestLink -> {
                        // Each child run records its own style ranges at its own offset. If the
                        // joined link text is empty, the link adds no segment.
                        restElement
                            .children
                            .mapNotNull (::mapDecoratedText)
                            .fold(StringBuilder()) { acc, s ->
                                acc.append(s)
                            }
                            .toString()
                            .takeIf(String::isNotEmpty)
                            ?.let { linkText ->
                                AnnotatedText.Segment.OpenableSegment(
                                    linkText,
                                    restElement.href?.let(::toUrl),
                                )
                            }
                    }
                }
                segment?.let(::add)
            }
        }
        return AnnotatedText(
            segments = segments,
            boldRanges = boldRanges.toList(),
            italicRanges = italicRanges.toList(),
            underlineRanges = underlineRanges.toList(),
        )
            .also {
                // Clearing here makes the next call start at offset 0. The lists were copied with
                // toList first, so the returned ranges survive the clear.
                reset()
            }
    }
}
