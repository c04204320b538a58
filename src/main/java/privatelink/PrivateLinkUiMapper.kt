/*
 * Converts a URL string and a content status into the web modal UI model.
 */
package privatelink

import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import uimodel.BaseUiModel
import uimodel.ContentStatus
import uimodel.BaseWebModalUiModel as WebModalUiModel

class PrivateLinkUiMapper @Inject constructor() {

    fun buildState(url: String, contentStatus: ContentStatus<Any>): WebModalUiModel {
        val link = try {
            URL(url)
        } catch (e: MalformedURLException) {
            null
        }
        // A malformed URL leaves link null and replaces the given status with an error, so "not a
        // url" yields an error state whatever status was passed.
        val status = link?.let { contentStatus } ?: ContentStatus.ErrorState(
            MalformedURLException()
        )
        return WebModalUiModel(
            link,
            navigationType = BaseUiModel.NavigationType(true, false),
            contentStatus = status,
        )
    }
}
