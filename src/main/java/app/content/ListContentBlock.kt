/*
 * Delegates all List operations to content while itself being a nestable content element.
 */
package app.content

data class ListContentBlock(val content: List<ContentElement>) : List<ContentElement> by content, ContentElement
