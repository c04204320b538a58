/*
 * Supplies one shared, stateless ContentBlock instance that carries no data.
 */
package app.content

object EmptyContentBlock: ContentBlock
