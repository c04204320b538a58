/*
 * A styled text run: optional content plus bold, italic and underline flags, each false unless the
 * JSON sets it.
 */
package fr.valvolio.labaz.data.network.model.block.text

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestDecoratedText(
    val text: String? = null,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false
) : RestText {
    /**
     * This is a fixed null, so a decorated run carries no type tag, unlike RestLink.
     */
    override val type: RestText.Type? = null
}
