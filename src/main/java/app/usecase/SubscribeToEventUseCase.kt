/*
 * Decides the outcome of subscribing the current user to a contest. One account value is read,
 * then the contest and account are tested in a fixed order, and the first matching case wins. The
 * repository is asked to confirm only when all earlier checks fail.
 */
package app.usecase

import account.Account
import app.logging.Logger
import app.verification.UserVerification
import fr.valvolio.labaz.core.model.contest.Contest
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import repository.AccountRepository
import repository.ContestRepository
import javax.inject.Inject

class SubscribeToEventUseCase @Inject constructor(
    logger: Logger,
    private val contestRepository: ContestRepository,
    private val accountRepository: AccountRepository,
) :
    BaseUseCase<Contest, SubscribeToEventUseCase.SubscribeResult>(logger) {

    sealed interface SubscribeResult {
        object NotYetOpen : SubscribeResult
        object Rejected : SubscribeResult
        object Registered : SubscribeResult
        object Full : SubscribeResult
        object AlreadyRegistered : SubscribeResult
        data class UserNotConform(val rules: Set<UserVerification>) : SubscribeResult
        object Incomplete : SubscribeResult
    }

    /**
     * Order matters: a contest whose usersOwnedContestTicketAmount is 1 returns Full even for an
     * unauthenticated account, and nothing is sent to the repository.
     */
    override suspend fun doJob(params: Contest): SubscribeResult {
        val account = accountRepository.getAccount().first()
        return when {
            params.usersOwnedContestTicketAmount.value > 0 -> SubscribeResult.Full
            account is Account.Unauthenticated -> SubscribeResult.AlreadyRegistered
            account is Account.Details && !account.identityVerified -> SubscribeResult.Incomplete
            params.start.isAfter(ZonedDateTime.now()) -> SubscribeResult.NotYetOpen
            params.userIsEligible.not() ->
                SubscribeResult.UserNotConform(params.requirements.subtract(params.completed))
            contestRepository.confirmSubscription(params.id.value) -> SubscribeResult.Registered
            else -> SubscribeResult.Rejected
        }
    }
}
