package mapper

import app.date.format.formatDate
import app.model2.ContestDetails
import app.ui.mapper.ContentBlockUiMapper
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel.ActionButtonState
import javax.inject.Inject

/**
 * Maps a contest and the blocks of its page into the contest detail screen's model.
 *
 * The action button reads "closed" once the contest has ended, "registered" once the user owns
 * contest tickets for it, and "play" otherwise; it is hidden once the contest is drawn. MeltEvan
 * contests take the rules-driven layout (showActionButton).
 */
class ContestDetailsMapper @Inject constructor(
    private val contentBlockMapper: ContentBlockUiMapper,
) {
    fun map(details: ContestDetails): ContestDetailsUiModel {
        val contest = details.contest
        return ContestDetailsUiModel(
            headingImageUrl = contest.event.illustration?.toString(),
            title = contest.event.title,
            contestDrawDate = contest.draw.formatDate(),
            showActionButton = details.kind == ContestDetails.Kind.MelteVan,
            isActionButtonVisible = !contest.isDrawn,
            actionButtonState = when {
                contest.hasEnded() -> ActionButtonState.Closed
                contest.hasOwnedContestTickets() -> ActionButtonState.Registered
                else -> ActionButtonState.Play
            },
            content = details.blocks.map(contentBlockMapper::map),
            rulesId = contest.rulesId,
            contestIsForMelteVan = details.kind == ContestDetails.Kind.MelteVan,
        )
    }
}
