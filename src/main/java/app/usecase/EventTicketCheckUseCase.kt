/*
 * Unwraps the ticket id and asks the event ticket repository to update contact preferences by
 * email for that raw id. It returns the repository's Boolean as the result.
 */
package app.usecase

import app.logging.Logger
import fr.valvolio.labaz.core.model.wallet.EventTicket
import repository.EventTicketRepository
import javax.inject.Inject

class EventTicketCheckUseCase @Inject constructor(
    logger: Logger,
    private val eventTicketRepository: EventTicketRepository
) : BaseUseCase<EventTicketCheckUseCase.Params, Boolean>(logger) {

    /**
     * The ticket id is the only input, and it is unwrapped to its value before the repository
     * call.
     */
    data class Params(
        val ticketId: EventTicket.Id
    )

    override suspend fun doJob(
        params: Params
    ) = eventTicketRepository.updateContactPreferencesAsEmail(
        params.ticketId.value
    )
}
