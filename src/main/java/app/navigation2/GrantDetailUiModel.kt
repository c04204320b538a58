/*
 * Holds the detail screen's optional link, its private flag and content blocks.
 */
package app.navigation2

import java.net.URL
import ui.contentblock.ContentBlockUiModel

data class GrantDetailUiModel(val link: URL?, val linkIsPrivate: Boolean, val content: List<ContentBlockUiModel>)
