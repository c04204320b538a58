/*
 * Builds the content shown for an event ticket's draw as a list of content blocks.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.content.Title1ContentBlock as PrizeTitleBlock
import app.model2.EventTicketDetails
import fr.valvolio.labaz.data.network.model.RestDraw
import javax.inject.Inject

class DrawRestMapper @Inject constructor(private val contentBlockRestMapper: ContentBlockMapper) {
    /**
     * The prize title always comes first as a title block. After it come all of the draw's own
     * content blocks in server order, each converted by ContentBlockMapper.
     */
    fun mapDraw(restDraw: RestDraw) = EventTicketDetails(
        contentBlocks = listOf(PrizeTitleBlock(text = restDraw.prizeTitle))  + restDraw.content.map(contentBlockRestMapper::map)
    )
}
