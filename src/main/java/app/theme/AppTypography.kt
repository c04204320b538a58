package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.R

/**
 * 主字体族
 */
private val PrimaryFontFamily = FontFamily(
    Font(R.font.title_font, FontWeight.Bold)
)

/**
 * 次要字体族
 */
private val SecondaryFontFamily = FontFamily(
    Font(R.font.body_font_alt, FontWeight.Normal),
    Font(R.font.body_font, FontWeight.Bold),
    Font(R.font.body_font_extra, FontWeight.SemiBold)
)

/**
 * 应用字体样式
 */
val textStyles: Typography = Typography(
    TextStyle(
        fontSize = 34.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 38.sp
    ),
    TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 26.sp
    ),
    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 22.sp
    ),
    TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 27.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SecondaryFontFamily,
        lineHeight = 24.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 24.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = SecondaryFontFamily,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 21.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 15.sp
    )
)

/**
 * 扩展字体样式（额外包含两个带文本装饰的样式）
 */
val materialTextStyles: LabazTypography = LabazTypography(
    TextStyle(
        fontSize = 34.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 38.sp
    ),
    TextStyle(
        fontSize = 28.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 30.sp
    ),
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 26.sp
    ),
    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 22.sp
    ),
    TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = PrimaryFontFamily,
        lineHeight = 27.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = SecondaryFontFamily,
        lineHeight = 24.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 24.sp
    ),
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = SecondaryFontFamily,
        lineHeight = 16.sp
    ),
    TextStyle(
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 21.sp
    ),
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = SecondaryFontFamily,
        lineHeight = 15.sp
    ),
    TextStyle(
        color = labazColors.accent,
        textDecoration = TextDecoration.Underline
    ),
    TextStyle(
        textDecoration = TextDecoration.Underline
    )
)
