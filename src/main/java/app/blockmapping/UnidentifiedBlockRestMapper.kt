/*
 * Turns a block of unknown kind into a Spacer and logs an info message under the HTTP tag, so
 * unrecognised server content still yields a block.
 */
package app.blockmapping

import app.content.Spacer
import app.logging.Logger
import app.logging.tags.httpTag as logTag
import fr.valvolio.labaz.data.network.model.block.RestUnidentifiedBlock
import javax.inject.Inject

class UnidentifiedBlockRestMapper @Inject constructor(
    private val logger: Logger
) {
    fun map(restUnidentifiedBlock: RestUnidentifiedBlock) = Spacer.also {
        logger.logInfo(logTag(), "An unknown rest content block has been received.")
    }
}
