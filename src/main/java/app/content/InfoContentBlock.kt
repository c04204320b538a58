package app.content

/**
 * A content block that displays information.
 *
 * @param title The title of the information
 * @param content The content of the information
 * @param icon The icon of the information
 */
data class InfoContentBlock(val icon: InfoIcon, val title: CharSequence?, val content: CharSequence) : ContentBlock {
    /**
     * The icon of the information.
     */
    enum class InfoIcon {
        Calendar,
        Information,
        Location,
        Ticket,
        /**
         * icon is non-nullable, so a block with no specific icon has to use Unknown.
         */
        Unknown
    }
}
