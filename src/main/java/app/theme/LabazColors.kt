package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.material.lightColors

data class LabazColors(
	val blue100: Color,
	val blue200: Color,
	val blue300: Color,
	val blue500: Color,
	val blue600: Color,
	val red: Color,
	val green: Color,
	val lightGreen: Color,
	val black: Color,
	val darkGrey: Color,
	val lightGrey: Color,
	val middleGrey: Color,
	val white: Color,
	val yellow: Color,
	val sectionFill: Color,
	val sectionBorder: Color,
) {
	/** The Material roles, as toColorScheme fills them. */
	val primary get() = blue200
	val secondary get() = red
	val background get() = white
	val surface get() = blue500
	val error get() = red
	val onPrimary get() = white
	val onSecondary get() = white
	val onBackground get() = black
	val onSurface get() = blue100

	/** Links and highlighted words. */
	val accent get() = blue300

	/** Lines between items; drawn with a low alpha. */
	val divider get() = black

	/** Full-strength one-pixel lines: dividers between sections. */
	val outline get() = middleGrey

	/** Text on light backgrounds, and titles and emphasised text in the brand's dark blue. */
	val text get() = black
	val primaryText get() = blue100

	/** Text that comments on the main text. */
	val secondaryText get() = middleGrey

	/** Fill of a chip, e.g. the e-mail address of a won ticket. */
	val chipBackground get() = blue500

	/** Boxes that stand out from the page (highlight cards, prompts) and their content. */
	val highlight get() = yellow
	val onHighlight get() = blue100

	/** Tags: their fill and their text. */
	val tagBackground get() = blue500
	val tagForeground get() = blue200

	/** Cards: their fill, their outline, and the box that shows a code. */
	val cardBackground get() = white
	val cardBorder get() = blue300
	val codeBackground get() = blue500

	/** Icons that take the brand colour. */
	val iconTint get() = blue200

	/** Text fields: border at rest and while typing, and the fill of a disabled field. */
	val unfocusedBorder get() = middleGrey
	val focusedBorder get() = blue200
	val disabledBackground get() = lightGrey

	/** Controls that can't be used: a disabled radio, the fill of a disabled primary button. */
	val disabled get() = middleGrey
	val primaryDisabled get() = middleGrey

	/** Decorative icons beside a text, such as contact details. */
	val icon get() = blue200

	/**
	 * Arguments are positional, so their order decides which slot each colour fills, with red used
	 * twice and white three times.
	 */
	fun toColorScheme() =
		lightColors(
			blue200,
			blue300,
			red,
			black,
			white,
			blue500,
			red,
			white,
			white,
			black,
			blue100,
			white,
		)
}
