/*
 * Immutable content block model for a prize card: title, body and an optional tag, with
 * value-based equality, hashing and a readable toString over all three.
 */
package ui.contentblock

public class PrizeCardUiModel(
    public val title: String,
    public val body: String,
    public val tag: String?,
) : ContentBlockUiModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrizeCardUiModel) return false

        if (title != other.title) return false
        if (body != other.body) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + body.hashCode()
        // A null tag contributes 0, so the hash stays consistent with equals, which treats two
        // null tags as equal.
        result = 31 * result + (tag?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PrizeCardUiModel(" +
            "title=$title, " +
            "body=$body, " +
            "tag=$tag)"
}
