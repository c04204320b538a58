package app.model2

import java.net.URL

/**
 * Text made of segments, some of them links or text to share. The bold, italic and underline
 * ranges index the joined text of all segments.
 */
data class AnnotatedText(
    val segments: List<Segment>,
    val boldRanges: List<IntRange> = emptyList(),
    val italicRanges: List<IntRange> = emptyList(),
    val underlineRanges: List<IntRange> = emptyList(),
) : CharSequence {
    val text: String = segments.joinToString(separator = "") { it.text }

    val parts: List<Segment> get() = segments
    val bold: List<Interval> get() = boldRanges.map(::Interval)
    val italic: List<Interval> get() = italicRanges.map(::Interval)
    val underline: List<Interval> get() = underlineRanges.map(::Interval)

    override val length: Int get() = text.length
    override fun get(index: Int): Char = text[index]
    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = text.subSequence(startIndex, endIndex)
    override fun toString(): String = text

    /**
     * Where the segment starts in the joined text.
     */
    fun offsetOf(segment: Segment): Int =
        segments.takeWhile { it !== segment }.sumOf { it.length }

    /**
     * A range of characters; both ends are inclusive.
     */
    data class Interval(val start: Int, val end: Int) {
        constructor(range: IntRange) : this(range.first, range.last)
    }

    sealed class Segment {
        abstract val text: String
        val length: Int get() = text.length

        data class IdleSegment(override val text: String) : Segment()

        /**
         * A link; with no URL the text shows as plain text.
         */
        data class OpenableSegment(override val text: String, val link: URL?) : Segment()

        /**
         * Text that is shared, not opened, when tapped.
         */
        data class SharableSegment(override val text: String, val sharedText: String) : Segment()
    }
}
