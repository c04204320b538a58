package app.theme

import b1.a2_2
import f0.e

data class LabazColors(
	val blue100: a2_2,
	val blue200: a2_2,
	val blue300: a2_2,
	val blue500: a2_2,
	val blue600: a2_2,
	val red: a2_2,
	val green: a2_2,
	val lightGreen: a2_2,
	val black: a2_2,
	val darkGrey: a2_2,
	val lightGrey: a2_2,
	val middleGrey: a2_2,
	val white: a2_2,
	val yellow: a2_2,
	val sectionFill: a2_2,
	val sectionBorder: a2_2,
) {
	/**
	 * Arguments are positional, so their order decides which slot each colour fills, with red used
	 * twice and white three times.
	 */
	fun toColorScheme() =
		e(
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
