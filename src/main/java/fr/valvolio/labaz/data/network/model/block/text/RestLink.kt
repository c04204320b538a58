/*
 * A link made of styled text runs and an optional target; its type is always Link, set outside the
 * constructor.
 */
package fr.valvolio.labaz.data.network.model.block.text

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RestLink(
    val children: List<RestDecoratedText> = emptyList(),
    val href: String? = null
) : RestText {
    override val type: Type = Type.Link

    enum class Type(override val remoteServiceName: String) : RestText.Type {
        Link(remoteServiceName = "link");
    }
}
