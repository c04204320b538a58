package app.model2

import app.content.ContentBlock

/**
 * The home feed; firstName is set only for a signed-in user, to greet them.
 */
data class HomeScreen(
    val firstName: String? = null,
    val contentBlocks: List<ContentBlock> = emptyList(),
) {
    fun withGreeting(firstName: String, contentBlocks: List<ContentBlock>) =
        copy(firstName = firstName, contentBlocks = contentBlocks)
}
