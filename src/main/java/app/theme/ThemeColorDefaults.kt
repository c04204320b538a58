package app.theme

import androidx.compose.ui.graphics.Color as c

/**
 * Both palettes below are built from these values, so editing one here changes idfColors and
 * labazColors alike.
 */
private val blue100 = c(0xFF000869)
private val blue200 = c(0xFF00139B)
private val blue300 = c(0xFF0098F9)
private val blue500 = c(0xFFEFF1FF)
private val blue600 = c(0xFFD9E9FD)
private val red = c(0xFFD71302)
private val green = c(0xFF37CDA0)
private val lightGreen = c(0xFFD7F5EC)
private val black = c(0xFF000000)
private val darkGrey = c(0xFF393939)
private val lightGrey = c(0xFFF5F5F5)
private val middleGrey = c(0xFF595959)
private val white = c(0xFFFFFFFF)
private val yellow = c(0xFFFDE9C2)
private val sectionFill = c(0xFFF3EDF7)
private val sectionBorder = c(0xFF8D33FF)

/**
 * Arguments are named, so the order here, with middleGrey before lightGrey, does not matter.
 */
val idfColors =
	IDFColors(
		blue100 = blue100,
		blue200 = blue200,
		blue300 = blue300,
		blue500 = blue500,
		blue600 = blue600,
		red = red,
		green = green,
		lightGreen = lightGreen,
		black = black,
		darkGrey = darkGrey,
		middleGrey = middleGrey,
		lightGrey = lightGrey,
		white = white,
		yellow = yellow,
		sectionFill = sectionFill,
		sectionBorder = sectionBorder,
	)

/**
 * Uses the same values as idfColors but as LabazColors, the type that offers toColorScheme.
 */
val labazColors =
    LabazColors(
        blue100 = blue100,
        blue200 = blue200,
        blue300 = blue300,
        blue500 = blue500,
        blue600 = blue600,
        red = red,
        green = green,
        lightGreen = lightGreen,
        black = black,
        darkGrey = darkGrey,
        lightGrey = lightGrey,
        middleGrey = middleGrey,
        white = white,
        yellow = yellow,
        sectionFill = sectionFill,
        sectionBorder = sectionBorder,
    )
