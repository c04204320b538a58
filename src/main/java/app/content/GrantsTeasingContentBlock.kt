package app.content

/**
 * A content block that displays a list of grants.
 *
 * @param content The grants to display
 */
data class GrantsTeasingContentBlock(val content: List<GrantContentBlock>) : ContentElement
