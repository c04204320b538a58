package app.model2

import app.content.ContentBlock

/**
 * The deals tab: contests and offers.
 */
data class OffersScreen(val contentBlocks: List<ContentBlock> = emptyList())
