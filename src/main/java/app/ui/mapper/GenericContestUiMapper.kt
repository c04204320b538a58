/*
 * Turns a generic contest block into an event card. A private status, derived from whether the
 * contest has ended and whether it is drawn, is combined with whether the user owns tickets to
 * choose two texts: a hint placed in the card's status and a label placed in its action. The end
 * date is formatted once and bolded inside the registration sentence.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.content.ContestContentBlock
import app.date.format.formatDate
import androidx.compose.ui.text.font.FontWeight
import fr.valvolio.labaz.R
import fr.valvolio.labaz.core.model.contest.Contest
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * Transform the data from the [ContestContentBlock.Generic] in a java friendly format for Compose components.
 */
class GenericContestUiMapper @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Derived fresh from the contest on every call and never stored.
     */
    private enum class ContestStatus {
        RegistrationOpen,
        RegistrationClosed,
        DrawDone
    }

    /**
     * An open or closed, undrawn contest shows "registered" only when the user owns tickets.
     */
    private fun getStatusText(model: ContestContentBlock.Generic): String {
        // Worked case: an ended, undrawn contest with no tickets gives RegistrationClosed and the
        // closed label, while the same contest with tickets shows registered. Once it is drawn,
        // tickets no longer matter.
        val status = getContestStatus(model.contest)
        return context.getString(
            when (status) {
                ContestStatus.RegistrationOpen -> if (model.contest.hasOwnedContestTickets()) {
                    R.string.contest_status_registered
                } else {
                    R.string.contest_status_open
                }
                ContestStatus.RegistrationClosed -> if (model.contest.hasOwnedContestTickets()) {
                    R.string.contest_status_registered
                } else {
                    R.string.contest_status_closed
                }
                ContestStatus.DrawDone -> R.string.contest_status_drawn
            }
        )
    }

    /**
     * Null only for an open contest with no owned tickets. Ticket holders see the registration
     * hint until the draw, and everyone else sees the draw hint once registration has closed.
     * After the draw, everyone sees the draw hint.
     */
    private fun getRegistrationHint(model: ContestContentBlock.Generic): String? {
        return when (getContestStatus(model.contest)) {
            ContestStatus.RegistrationOpen -> if (model.contest.hasOwnedContestTickets()) context.getString(R.string.contest_registration_hint) else null
            ContestStatus.RegistrationClosed -> if (model.contest.hasOwnedContestTickets()) context.getString(R.string.contest_registration_hint) else context.getString(R.string.contest_draw_hint)
            ContestStatus.DrawDone -> context.getString(R.string.contest_draw_hint)
        }
    }

    /**
     * Ended is checked first, so isDrawn is read only for ended contests, and a contest that has
     * not ended counts as open whatever isDrawn says.
     */
    private fun getContestStatus(contest: Contest): ContestStatus {
        return if (!contest.hasEnded()) {
            ContestStatus.RegistrationOpen
        } else {
            if (contest.isDrawn) ContestStatus.DrawDone else ContestStatus.RegistrationClosed
        }
    }

    fun map(
        model: ContestContentBlock.Generic
    ): ContentUiModel.EventUiModel {
        val contest = model.contest
        return ContentUiModel.EventUiModel(
            id = contest.id,
            thumbnailUrl = contest.event.thumbnailIllustration?.toASCIIString(),
            tag = context.getString(R.string.home_contest_cell_tag),
            status = getRegistrationHint(model),
            title = contest.event.title,
            winnablePlaces = contest.prize.shortTitle,
            eventDates = contest.event.dates,
            contestEndDateDescription = contest.end.formatDate()
                .let { date ->
                    buildAnnotatedString {
                        // The bold range runs from one character before the date to the end, which
                        // presumes the localised sentence ends with the date. With a 30 character
                        // sentence and a 10 character date, it covers indices 19 to 30.
                        val description = context.getString(R.string.contest_registration_date, date)
                        append(description)
                        // Emphasise the date at the end of the sentence
                        addStyle(
                            SpanStyle(fontWeight = FontWeight.Bold),
                            description.length - date.length - 1,
                            description.length
                        )
                    }
                },
            contestEndDate = contest.end,
            contestFinished = contest.hasEnded(),
            action = getStatusText(model)
        )
    }
}
