/*
 * Describes a bullet list block of TextUiModel items with two pluggable composable strategies: a
 * provider builds each item's marker from its index, and an aggregator joins that marker with the
 * item's text into one AnnotatedString. Both built-in markers use the theme's body typography in
 * primary text colour.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.model2.AnnotatedText
import app.ui.converters.toAnnotatedString
import app.theme.LabazTheme

class BulletListUiModel(
    val content: List<TextUiModel>,
    val bulletPointProvider: BulletPointProvider,
    val bulletPointAggregator: BulletPointAggregator = DefaultBulletPointAggregator,
) : ContentBlockUiModel {
    object DotBulletPointProvider : BulletPointProvider {
        @Composable
        override fun provide(index: Int, textUiModel: TextUiModel) =
            AnnotatedString(
                text = "\u2022 ",
                spanStyle = LabazTheme.typography.body.toSpanStyle().copy(color = LabazTheme.colors.primaryText)
            )
    }
    object NumberedBulletPointProvider : BulletPointProvider {
        @Composable
        override fun provide(index: Int, textUiModel: TextUiModel): AnnotatedString {
            // The index is zero-based and padded to two digits, so index 0 gives "01. " and index
            // 11 gives "12. ". Index 99 gives "100. " because padStart never shortens a string.
            val text = "${(index + 1).toString().padStart(2, '0')}. "
            return AnnotatedString(
                text = text,
                spanStyle = LabazTheme.typography.body.toSpanStyle().copy(color = LabazTheme.colors.primaryText)
            )
        }
    }

    fun interface BulletPointProvider {
        @Composable
        fun provide(index: Int, textUiModel: TextUiModel): AnnotatedString
    }

    object DefaultBulletPointAggregator : BulletPointAggregator {
        @Composable
        override fun aggregate(bulletPoint: AnnotatedString, textUiModel: TextUiModel): AnnotatedString {
            // Styles already carried by an AnnotatedString or an AnnotatedText are kept. Any other
            // CharSequence falls back to plain toString text, so its spans are dropped.
            val content: AnnotatedString = when (val it = textUiModel.text) {
                is AnnotatedString -> it
                is String -> AnnotatedString(it)
                is AnnotatedText -> it.toAnnotatedString()
                else -> AnnotatedString(text = it.toString())
            }

            return bulletPoint + content
        }
    }

    fun interface BulletPointAggregator {
        @Composable
        fun aggregate(bulletPoint: AnnotatedString, textUiModel: TextUiModel): AnnotatedString
    }
}
