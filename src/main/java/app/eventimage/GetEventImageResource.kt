/*
 * Picks a Compose painter for an event in two steps: the title chooses the rock or rugby artwork,
 * then the image type chooses the cell or banner drawable.
 */
package app.eventimage

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.uikit.Drawables

// returns the correct image based on the type and the title of the event
@Composable
fun eventImagePainter(eventTitle: String, type: EventImageType): Painter = if(eventTitle.equals("Rock", ignoreCase = true)){
    // Only a case-insensitive exact match such as "ROCK" gets rock artwork; any other title, such
    // as "Rock band", falls back to rugby.
    rockEventImagePainter(type)
}else{
    rugbyEventImagePainter(type)
}

@Composable
private fun rockEventImagePainter(type: EventImageType):Painter{
    // This when is exhaustive over the enum, so a new image type needs a branch here and in the
    // rugby helper.
    return when(type){
        EventImageType.CELL -> painterResource(Drawables.ROCK_CELL)
        EventImageType.BANNER -> painterResource(Drawables.ROCK_BANNER)
    }
}

@Composable
private fun rugbyEventImagePainter(type: EventImageType): Painter {
    return when(type){
        EventImageType.CELL -> painterResource(Drawables.RUGBY_CELL)
        EventImageType.BANNER -> painterResource(Drawables.RUGBY_BANNER)

    }
}
