/*
 * Pairs an optional URL and a content status with navigation flags passed to BaseUiModel.
 */
package uimodel

import java.net.URL

data class BaseWebModalUiModel(
    val link: URL?,
    override val navigationType: BaseUiModel.NavigationType,
    val contentStatus: ContentStatus<Any>
):BaseUiModel(navigationType)
