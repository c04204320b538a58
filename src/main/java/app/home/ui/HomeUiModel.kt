/*
 * Holds the data for the home screen: a large greeting title followed by an ordered list of
 * content blocks.
 */
package app.home.ui

import ui.contentblock.ContentBlockUiModel
import ui.contentblock.LargeTitleUiModel

data class HomeUiModel(
    val greetings: LargeTitleUiModel,
    val content: List<ContentBlockUiModel>,
)
