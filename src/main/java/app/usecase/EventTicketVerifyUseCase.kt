/*
 * Takes a ticket id and a phone number and unwraps both to their raw values. It passes them in
 * that order to updateContactPreferencesAsPhone and returns the repository's Boolean as the
 * result.
 */
package app.usecase

import app.logging.Logger
import app.account.PhoneNumber
import fr.valvolio.labaz.core.model.wallet.EventTicket
import repository.EventTicketRepository
import javax.inject.Inject

class EventTicketVerifyUseCase @Inject constructor(
    logger: Logger,
    private val eventTicketRepository: EventTicketRepository
) : BaseUseCase<EventTicketVerifyUseCase.Params, Boolean>(logger) {

    data class Params(
        val ticketId: EventTicket.Id,
        val phoneNumber: PhoneNumber
    )

    override suspend fun doJob(
        params: Params
    ) = eventTicketRepository.updateContactPreferencesAsPhone(
        params.ticketId.value,
        params.phoneNumber.value
    )
}
