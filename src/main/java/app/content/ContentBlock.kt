package app.content

/**
 * Base type of the blocks that make a content page.
 */
sealed interface ContentBlock
