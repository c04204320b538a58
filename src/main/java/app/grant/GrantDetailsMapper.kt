/*
 * Turns a GrantDetails domain object into the GrantDetailUiModel the screen shows. It maps each
 * content block through the injected block mapper and copies the link and its privacy flag. A
 * private flag can swap the result for fixed sample data. In either case the input and the result
 * are written to the debug log.
 */
package app.grant

import app.logging.Logger
import app.model2.GrantDetails
import app.navigation2.GrantDetailPreviewData
import app.navigation2.GrantDetailUiModel
import app.ui.mapper.ContentBlockUiMapper
import javax.inject.Inject

class GrantDetailsMapper @Inject constructor(
    private val contentBlockMapper: ContentBlockUiMapper,
    private val logger: Logger
){
    /**
     * When true, the input is still logged, but the returned model comes from sample data.
     */
    private var useMock: Boolean = false

    fun mapGrantDetails(grantDetailsScreen: GrantDetails): GrantDetailUiModel {

        val grantDetails = if(useMock) {
            logger.logDebug("GRANTDETAILSFEATURE we are not actually taking the grantDetails from usecase, but using a mock instead")
            GrantDetailPreviewData().sampleModel()
        } else {
            // One UI block per domain block, in the same order.
            val grantDetailsContentBlocks =
                grantDetailsScreen.contentBlocks.map { contentBlockMapper.map(it) }
            GrantDetailUiModel(
                link = grantDetailsScreen.url,
                linkIsPrivate = grantDetailsScreen.isLinkPrivate,
                content = grantDetailsContentBlocks
            )
        }

        // Both objects are logged through their toString, in mock mode too.
        logger.logDebug("GRANTDETAILSFEATURE GrantDetailsMapper transforming ${grantDetailsScreen} into $grantDetails")
        return grantDetails
    }

}
