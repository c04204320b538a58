/*
 * Updates how a ticket holder is contacted and serves event ticket details enriched with the
 * account e-mail. Both preference updates run on the injected dispatcher. Each judges the response
 * through isSuccessWith, with a check that the mapped contact preference equals the one requested.
 * Ticket details come from a single remote fetch combined with the cached account flow, so the
 * result is emitted again whenever the account flow emits.
 */
package data.repository

import account.Account
import app.account.Email
import app.account.data.EventTicketDetailsRemoteDataSource
import app.cache.AccountCache
import app.content.EventTicketWonContentBlock
import app.logging.Logger
import app.mapper.ContactPreferencesRestMapper
import app.model2.EventTicketDetails
import app.network.isSuccessWith
import repository.EventTicketRepository
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.UpdateContactPreferencesBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventTicketRepositoryImpl @Inject constructor(
    private val cache: AccountCache,
    private val eventTicketDetailsRemoteDataSource: EventTicketDetailsRemoteDataSource,
    private val remoteService: RemoteService,
    private val logger: Logger,
    private val contactPreferencesRestMapper: ContactPreferencesRestMapper,
    private val ioDispatcher: CoroutineDispatcher,
) : EventTicketRepository {

    override suspend fun updateContactPreferencesAsPhone(id: String, phone: CharSequence): Boolean =
        withContext(ioDispatcher) {
            remoteService.updateContactPreferences(
                id,
                body = UpdateContactPreferencesBody(
                    phoneNumber = phone.toString(),
                    emailOnly = false
                ),
            )
                .isSuccessWith(logger) {
                    // A response whose preference maps to anything other than PHONE makes this
                    // check false.
                    contactPreferencesRestMapper.mapContactPreferences(it.contactPreferences) == EventTicket.ContactPreference.PHONE
                }
        }

    /**
     * The details are fetched once when this function runs, and combine pairs that value with each
     * account emission. Only Account.Details gets the e-mail block inserted, and any other account
     * state passes the details through unchanged.
     */
    override suspend fun getTicketDetails(drawId: String): Flow<EventTicketDetails> =
        combine(
            flowOf(eventTicketDetailsRemoteDataSource.fetchEventTicketDetails(drawId)),
            cache.cached.getInstanceFlow(),
        ) { eventTicketDetails: EventTicketDetails, account: Account ->
            when (account) {
                is Account.Details -> eventTicketDetails.filterByEmail(account.email)
                else -> eventTicketDetails
            }
        }

    // Inserts the won-ticket block carrying the account e-mail right after the first block.
    private fun EventTicketDetails.filterByEmail(email: Email): EventTicketDetails {
        // For blocks [A, B, C] the result is [A, won, B, C]. For an empty list, take and drop both
        // give nothing, so the result is just [won].
        return copy(
            contentBlocks = contentBlocks
                .take(1)
                .plus(EventTicketWonContentBlock(email))
                .plus(contentBlocks.drop(1))

        )
    }

    override suspend fun updateContactPreferencesAsEmail(id: String): Boolean =
        withContext(ioDispatcher) {
            remoteService.updateContactPreferences(
                id,
                body = UpdateContactPreferencesBody("", true)
            ).isSuccessWith(logger) {
                // Same check as the phone path, but here the call counts only when the preference
                // maps to EMAIL.
                contactPreferencesRestMapper.mapContactPreferences(it.contactPreferences) == EventTicket.ContactPreference.EMAIL
            }
        }
}
