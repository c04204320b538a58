/*
 * Submits a MelteVan form for a contest through the contest repository and turns its boolean
 * answer into a result object: true becomes Accepted and false becomes Rejected.
 */
package app.usecase

import app.logging.Logger
import repository.ContestRepository
import fr.valvolio.labaz.core.model.contest.Contest
import olympics.form.MelteVanForm
import javax.inject.Inject

class SendMelteVanFormUseCase @Inject constructor(
    logger: Logger,
    private val contestRepository: ContestRepository
) : BaseUseCase<SendMelteVanFormUseCase.Params, SendMelteVanFormUseCase.SendFormResult>(
    logger
) {

    /**
     * Neither case carries data, so callers learn only whether the repository reported the form as
     * sent.
     */
    sealed interface SendFormResult {
        object Rejected : SendFormResult
        object Accepted : SendFormResult
    }

    data class Params(
        val melteVanContestId: Contest.Id,
        val form: MelteVanForm
    )

    override suspend fun doJob(params: Params): SendFormResult =
        contestRepository.subscribe(
            id = params.melteVanContestId.value,
            form = params.form
        )
            .let { isSent ->
                when (isSent) {
                    true -> SendFormResult.Accepted
                    false -> SendFormResult.Rejected
                }
            }
}
