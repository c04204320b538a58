/*
 * Maps a Draw.Id to a flow of EventTicketDetails by passing the id's raw value to the event ticket
 * repository, which supplies the stream.
 */
package app.usecase

import app.logging.Logger
import app.model2.EventTicketDetails
import fr.valvolio.labaz.core.model.wallet.Draw
import kotlinx.coroutines.flow.Flow
import repository.EventTicketRepository
import javax.inject.Inject

class GetDrawUseCase @Inject constructor(
    logger: Logger,
    private val ticketRepository: EventTicketRepository
) : BaseUseCase<Draw.Id, Flow<EventTicketDetails>>(logger) {
    override suspend fun doJob(params: Draw.Id): Flow<EventTicketDetails> = ticketRepository.getTicketDetails(params.value)
}
