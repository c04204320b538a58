package privatelink

import java.net.MalformedURLException
import java.net.URL
import uimodel.BaseUiModel
import uimodel.ContentStatus
import uimodel.BaseWebModalUiModel as WebModalUiModel

class PrivateLinkUiMapper() {

    fun buildState(url: String, contentStatus: ContentStatus<*>): WebModalUiModel {
        // An unparsable URL gives a null link and an error status instead of throwing; the given
        // status applies only to valid links.
        val link = try {
            URL(url)
        } catch (e: MalformedURLException) {
            null
        }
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
