/*
 * Holds a tab's text and an optional content description with value equality over both, where two
 * null descriptions count as equal and a null description hashes as 0.
 */
package uimodel

class LbzTabUiModel (
    val text : String,
    val contentDescription : String?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LbzTabUiModel) return false

        if (text != other.text) return false
        return contentDescription == other.contentDescription
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (contentDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LbzTabUiModel(text=$text, contentDescription=$contentDescription)"
    }
}
