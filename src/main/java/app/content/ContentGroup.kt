package app.content

/**
 * A content element that groups other content elements.
 * @param content The content elements of the group
 */
class ContentGroup(val content: List<ContentElement>) : ContentElement
