/*
 * Provides a Compose Shape whose outline is the first path of a vector drawable, stretched to the
 * requested size. On each createOutline call the drawable XML is read twice: once for the pathData
 * of the first path tag and once for the viewport size on the root tag. Every number in the path
 * string is then multiplied by size over viewport, and the result is parsed into an Android Path.
 * The XML helpers move an XmlPullParser to the wanted tag and close it in finally, even when
 * seeking throws.
 */
package app.ui.shape

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.PathParser
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.regex.Pattern

/**
 * This keeps only the resources and the id and caches nothing, so every outline request parses the
 * resource again.
 */
class VectorShape(
    private val resources: Resources,
    @DrawableRes private val vectorDrawableId: Int
) : Shape {
    // Multiplies every number of the path data, alternating between the horizontal and the vertical factor
    private fun scalePathData(
        from: String,
        scaleWidth: Float,
        scaleHeight: Float,
    ): String {
        var index = 0
        val stringBuffer = StringBuffer()
        // This matches unsigned digits with an optional fraction. Minus signs and command letters
        // stay in place, so "-3" scaled by 2 becomes "-6.0".
        val pattern = "[0-9]+[.]?([0-9]+)?"
        val matcher = Pattern.compile(pattern).matcher(from)
        while (matcher.find()) {
            val ratio = matcher.group().toFloat()
            // Even-indexed numbers take the width factor and odd ones the height factor: "M10,20"
            // with factors 2 and 3 becomes "M20.0,60.0".
            val resizedPoint = if (index % 2 == 0) ratio * scaleWidth else ratio * scaleHeight
            matcher.appendReplacement(stringBuffer, resizedPoint.toString())
            index++
        }
        // This copies the text after the last number, such as a closing "z".
        matcher.appendTail(stringBuffer)
        return stringBuffer.toString()
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val pathData = parsePathData(resources, vectorDrawableId)
        val viewBoxSize = parseViewportSize(resources, vectorDrawableId)
        // For example, a 24-unit-wide viewport drawn 48 pixels wide gives a width factor of 2.
        val scaledPathData = scalePathData(
            pathData,
            scaleWidth = size.width / viewBoxSize.width,
            scaleHeight = size.height / viewBoxSize.height
        )
        val androidPath = PathParser.createPathFromPathData(scaledPathData)
        return Outline.Generic(androidPath.asComposePath())
    }
}

@Suppress("ktlint:standard:max-line-length")
/**
 * Helper function that parses out pathData from a VectorDrawable, ignoring all other markup.
 *
 * @param resId Resource ID to parse
 * @throws Resources.NotFoundException If the resource ID cannot be loaded
 * @throws XmlPullParserException If no path tag is found
 * @return {String} The pathData of the VectorDrawable
 */
private fun parsePathData(resources: Resources, @DrawableRes resId: Int): String {
    // Each helper opens its own parser on the resource and closes it in finally.
    val resourceParser = resources.getXml(resId)
    try {
        val xmlParser = seekStartTag(resourceParser)

        seekTag(xmlParser, "path")
        // The value comes from the first path tag in document order, which may sit inside nested
        // groups.
        return xmlParser.getAttributeValue(ANDROID_NAMESPACE_URI, "pathData")
    } finally {
        resourceParser.close()
    }
}

private fun parseViewportSize(resources: Resources, @DrawableRes resId: Int): ViewBoxSize {
    val resourceParser = resources.getXml(resId)
    try {
        // The first start tag is the root element, which carries the viewport attributes.
        val xmlParser = seekStartTag(resourceParser)

        // toFloat throws NumberFormatException if the attribute is not numeric.
        val width = xmlParser.getAttributeValue(ANDROID_NAMESPACE_URI, "viewportWidth").toFloat()
        val height = xmlParser.getAttributeValue(ANDROID_NAMESPACE_URI, "viewportHeight").toFloat()

        return ViewBoxSize(width = width, height = height)
    } finally {
        resourceParser.close()
    }
}

/**
 * Advances the parser to the first start tag of the document.
 *
 * @param parser The XmlPullParser to be traversed
 */
@Throws(XmlPullParserException::class, IOException::class)
private fun seekStartTag(parser: XmlPullParser): XmlPullParser {
    var type: Int
    // The loop body is empty because the condition both advances the parser and records the event
    // type. Since it starts with next(), the current event is never checked.
    while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
        type != XmlPullParser.END_DOCUMENT) { }

    if (type != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found")
    }

    return parser
}

@Throws(IOException::class, XmlPullParserException::class)
private fun seekTag(parser: XmlPullParser, tag: String): XmlPullParser {
    @Suppress("ktlint:standard:property-naming")
    var type_: Int
    // The current event is checked before advancing, so a parser already on the wanted start tag
    // stops at once.
    while (parser.eventType.also { type_ = it } != XmlPullParser.END_DOCUMENT) {
        if (type_ == XmlPullParser.START_TAG) {
            if (parser.name == tag) {
                break
            }
        }
        parser.next()
    }

    // Leaving the loop with END_DOCUMENT means no start tag had the wanted name.
    if (type_ == XmlPullParser.END_DOCUMENT) {
        throw XmlPullParserException("no tag named $tag")
    }

    return parser
}

@Composable
fun shapeResource(@DrawableRes resId: Int): VectorShape {
    // The resources come from the composition's context, and each call creates a new VectorShape.
    val resources = LocalContext.current.resources
    return VectorShape(resources, resId)
}

/**
 * This is the namespace of the android: attributes in drawable XML.
 */
private const val ANDROID_NAMESPACE_URI = "http://schemas.android.com/apk/res/android"

/**
 * Viewport width and height in the drawable's own units, used as divisors for scaling.
 */
private data class ViewBoxSize(
    val width: Float,
    val height: Float
)
