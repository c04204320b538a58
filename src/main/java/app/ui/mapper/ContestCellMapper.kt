/*
 * Builds the contest card UI model from a contest block. The status text and optional action label
 * are derived from whether the contest has started, ended or been drawn, and whether the user owns
 * tickets.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.R
import app.content.ContestContentBlock
import ui.contentblock.MelteVanCardUiModel

class ContestCellMapper @Inject constructor(@ApplicationContext private val context: Context) {
    private fun resolveStatusString(model: ContestContentBlock.MelteVan): String {
        return context.getString(
            when {
                // Checks run in order: an ongoing contest with owned tickets is registered;
                // otherwise an undrawn contest without owned tickets is open; anything else, such
                // as a drawn contest, is closed.
                model.contest.hasStarted() && !model.contest.hasEnded() && model.contest.hasOwnedContestTickets() -> R.string.contest_status_registered
                !model.contest.isDrawn && !model.contest.hasOwnedContestTickets() -> R.string.contest_status_open
                else -> R.string.contest_status_closed
            }
        )
    }

    private fun resolveStatusLabel(model: ContestContentBlock.MelteVan): String? {
        return when {
            // An ongoing contest shows the register label whatever the tickets. A drawn contest
            // with owned tickets shows results. Otherwise there is no label, and map turns that
            // into an empty string.
            model.contest.hasStarted() && !model.contest.hasEnded() -> context.getString(R.string.contest_label_register)
            model.contest.isDrawn && model.contest.hasOwnedContestTickets() -> context.getString(R.string.contest_label_results)
            else -> null
        }
    }

    fun map(model: ContestContentBlock.MelteVan): MelteVanCardUiModel {
        return MelteVanCardUiModel(
            id = model.contest.id,
            thumbnailUrl = model.contest.event.thumbnailIllustration?.toASCIIString(),
            tag = context.getString(R.string.contest_tag),
            action = resolveStatusLabel(model).orEmpty(),
            eventDates = model.contest.event.dates,
            title = model.contest.event.title,
            contestFinished = model.contest.isDrawn,
            status = resolveStatusString(model)
        )
    }
}
