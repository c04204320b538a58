/*
 * Holds a legal screen's title and its content blocks in display order.
 */
package ui.legal

import ui.contentblock.ContentBlockUiModel

data class LegalUiModel(
    val title: String,
    val texts: List<ContentBlockUiModel>,
)
