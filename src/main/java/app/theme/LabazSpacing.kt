package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Central spacing and padding values used throughout the application.
 * Provides standardized margins, paddings, and dimensions for consistent layout.
 *
 * @property horizontalMargin Standard horizontal margins
 * @property verticalMargin Standard vertical margins
 * @property horizontalSpacing Standard horizontal spacing between elements
 * @property horizontalPadding Standard internal horizontal padding
 * @property verticalPadding Standard internal vertical padding
 * @property verticalPaddingSmall Small internal vertical padding
 * @property verticalSpacing Standard vertical spacing between elements
 * @property verticalSectionSpacing Vertical spacing between sections
 * @property verticalCompactContentSpacing Vertical spacing for compact layouts
 * @property horizontalCompactContentSpacing Horizontal spacing for compact layouts
 * @property compactTextSpacing Compact spacing for text
 */
data class LabazSpacing(
    val horizontalMargin: Dp,
    val verticalMargin: Dp,
    val horizontalSpacing: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val verticalPaddingSmall: Dp,
    val verticalSpacing: Dp,
    val verticalSectionSpacing: Dp,
    val verticalCompactContentSpacing: Dp,
    val horizontalCompactContentSpacing: Dp,
    val compactTextSpacing: Dp
) {
    /** The three steps of the spacing scale that components name. */
    val small get() = verticalPaddingSmall
    val medium get() = verticalPadding
    val large get() = verticalSpacing

    /** Medium gaps by direction, so that vertical and horizontal gaps can differ. */
    val mediumVertical get() = verticalMargin
    val mediumHorizontal get() = horizontalSpacing

    /** Gaps inside compact groups: between items, between stacked buttons, between an icon and its text. */
    val itemSpacing get() = horizontalCompactContentSpacing
    val buttonGap get() = verticalCompactContentSpacing
    val iconTextGap get() = horizontalCompactContentSpacing

    /** Padding inside cards and rows, by direction. */
    val horizontal get() = horizontalPadding
    val vertical get() = verticalPadding

    /** Gap above the divider that closes a card. */
    val dividerSpacing get() = verticalCompactContentSpacing

    /** Ends of the scale: no gap, a hairline gap, and a gap wider than large. */
    val none: Dp get() = 0.dp
    val extraSmall: Dp get() = 4.dp
    val xLarge: Dp get() = 32.dp

    /** Thin inset inside outlined boxes such as the countdown cards. */
    val outline: Dp get() = 1.dp
}
