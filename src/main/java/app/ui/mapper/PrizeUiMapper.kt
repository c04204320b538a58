/*
 * Turns a prize block into a card with a title, a body and an optional tag that announces the
 * formatted draw date.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.content.PrizeContentBlock
import app.date.format.formatDate
import fr.valvolio.labaz.R
import ui.contentblock.PrizeCardUiModel

/**
 * Transform the data from the [PrizeContentBlock] in a java friendly format for Compose components.
 */
class PrizeUiMapper @Inject constructor(@ApplicationContext private val context: Context) {
    fun map(
        model: PrizeContentBlock
    ): PrizeCardUiModel {

        // Without a draw date, the tag is null rather than a blank string.
        return with(model) {
            PrizeCardUiModel(
                title = title,
                body = body,
                tag = drawDate?.let { context.getString(R.string.prize_draw_date, it.formatDate()) }
            )
        }
    }
}
