/*
 * Defines sixteen private palette colors once and builds two public color sets, idfColors and
 * labazColors, from the same values, so every matching field in both sets holds the same color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Private to this file, so code elsewhere reaches these colors only through the two sets below.
 */
private val blue100 = Color(0xFF000869)
private val blue200 = Color(0xFF00139B)
private val blue300 = Color(0xFF0098F9)
private val blue500 = Color(0xFFEFF1FF)
private val blue600 = Color(0xFFD9E9FD)
private val red = Color(0xFFD71302)
private val green = Color(0xFF37CDA0)
private val lightGreen = Color(0xFFD7F5EC)
private val black = Color(0xFF000000)
private val darkGrey = Color(0xFF393939)
private val lightGrey = Color(0xFFF5F5F5)
private val middleGrey = Color(0xFF595959)
private val white = Color(0xFFFFFFFF)
private val yellow = Color(0xFFFDE9C2)
private val sectionFill = Color(0xFFF3EDF7)
private val sectionBorder = Color(0xFF8D33FF)

/**
 * Named arguments make the listing order irrelevant, so lightGrey and middleGrey appearing swapped
 * here changes nothing.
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
 * labazColors.toColorScheme turns this set into a Material light palette.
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
