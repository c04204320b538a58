/*
 * Content block model for a contact entry: its type plus display text, compared and hashed by
 * value over both fields.
 */
package ui.contentblock

public class ContactInfoUiModel(
    public val type: ContactType,
    public val text: CharSequence,
) : ContentBlockUiModel {

    public enum class ContactType {
        PHONE,
        MAIL,
        URL,
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfoUiModel) return false

        if (type != other.type) return false
        // Compares text with CharSequence equals, so a String and a StringBuilder holding the same
        // characters count as different.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String =
        "ContactInfoUiModel(" +
            "type=$type, " +
            "text=$text)"
}
