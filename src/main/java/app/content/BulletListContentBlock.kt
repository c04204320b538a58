package app.content

/**
 * A content block that displays a bullet list.
 *
 * @param bulletType The type of bullet to display
 * @param content The items in the list
 */
data class BulletListContentBlock(
    val content: List<TextContentBlock>,
    val bulletType: BulletType
) : ContentElement {
    /**
     * The type of bullet to display in a bullet list.
     */
    enum class BulletType {
        /**
         * Items must be TextContentBlock, so a BulletListContentBlock cannot be nested inside
         * another.
         */
        Dot,
        Number
    }
}
