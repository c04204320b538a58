/*
 * Builds a stream of contest details whose content blocks are adjusted to the contest state and
 * the user's account. doJob combines the contest-details flow with the account flow, so a new pair
 * is produced whenever either source emits, once both have emitted. Each pair goes through
 * contestDetailsLocal, which picks one branch and prepends blocks with the add helpers. Every
 * helper returns a copy with its new block first, so the last helper applied ends up at the top of
 * the list.
 */
package app.usecase

import app.content.ContentBlock
import app.content.CountdownContentBlock
import app.content.Divider
import app.content.HorizontalRule
import app.content.PrizeContentBlock
import app.content.ReferFriendContentBlock
import app.logging.Logger
import account.Account
import app.account.AffiliationCode
import app.model2.ContestDetails
import repository.AccountRepository
import repository.ContestRepository
import fr.valvolio.labaz.core.model.contest.Contest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import javax.inject.Inject

class GetContestDetailsUseCase @Inject constructor(
    logger: Logger,
    private val contestRepository: ContestRepository,
    private val accountRepository: AccountRepository
) : BaseUseCase<GetContestDetailsUseCase.Params, Flow<ContestDetails>>(logger) {

    data class Params(
        val contestId: Contest.Id,
        val forceRefresh: Boolean
    )

    /**
     * forceRefresh is passed only to the account request; the contest request gets just the id
     * value.
     */
    override suspend fun doJob(params: Params): Flow<ContestDetails> =
        combine(
            contestRepository.getContestDetails(params.contestId.value),
            accountRepository.getAccount(params.forceRefresh),
        ) { contest, account ->
            contest to account
        }.contestDetailsFlow()

    private fun Flow<Pair<ContestDetails, Account>>.contestDetailsFlow() = object : Flow<ContestDetails> {

        override suspend fun collect(collector: FlowCollector<ContestDetails>) {
            // Nothing runs until this flow is collected; each upstream pair is then mapped and
            // re-emitted in order.
            this@contestDetailsFlow.collect(object : FlowCollector<Pair<ContestDetails, Account>> {

                override suspend fun emit(value: Pair<ContestDetails, Account>) {
                    return collector.emit(value.contestDetails())
                }
            })
        }

        // Logs the use case itself, not the computed details
        private fun Pair<ContestDetails, Account>.contestDetails() =
            contestDetailsLocal()
                .also { logger.logDebug(this@GetContestDetailsUseCase.toString()) }

        private fun Pair<ContestDetails, Account>.contestDetailsLocal(): ContestDetails {
            val contestDetailsPair = this

            val contestDetails = contestDetailsPair.first
            val contest = contestDetails.contest

            val account = contestDetailsPair.second

            // Branches are tested in order, so a contest with owned event tickets gets only the
            // horizontal rule even if it has also ended. An ended contest gets no block from this
            // step.
            var contestDetailsLocal = when {
                contest.hasOwnedEventTickets() ->
                    contestDetails.addOpenFilter()

                contest.isEligibleForWinning() ->
                    contestDetails.addActiveFilter()

                contest.hasEnded() ->
                    contestDetails

                // The cast holds because isAffiliateAuthenticated already checked for
                // Account.Details. The referral block is prepended first, then the prize block
                // goes in front of it.
                account.isAffiliateAuthenticated() && !contest.isDrawn && contest.hasOwnedContestTickets() && contestDetailsPair.isNotMelteVan ->
                    contestDetails.addCodeFilter((account as Account.Details).affiliationCode?.value)
                        .addDateFilter(withDrawDate = true)

                else ->
                    contestDetails.addDateFilter(withDrawDate = contestDetailsPair.isNotMelteVan)
            }

            // This runs after every branch, the ended one included. For example, the affiliate
            // branch finishes as countdown, prize, referral, then the original blocks.
            if (contestDetailsPair.isNotMelteVan)
                contestDetailsLocal = contestDetailsLocal.addPrimaryFilter()

            return contestDetailsLocal
        }

        // Only an Account.Details with a non-null affiliation code passes, so other accounts never
        // reach the referral branch.
        private fun Account.isAffiliateAuthenticated() = this is Account.Details && affiliationCode != null

        // A null code leaves the details unchanged; otherwise a referral block built from the
        // owned clovers and the code goes first.
        private fun ContestDetails.addCodeFilter(code: String?): ContestDetails {
            return code?.let {
                copy(
                    blocks = mutableListOf<ContentBlock>(
                        ReferFriendContentBlock(
                            clovers = contest.usersOwnedClovers,
                            affiliationCode = AffiliationCode(it)
                        )
                    ).apply {
                        addAll(blocks)
                    }
                )
            } ?: this
        }

        private fun ContestDetails.addPrimaryFilter() =
            copy(
                blocks = mutableListOf<ContentBlock>(
                    CountdownContentBlock(
                        endDate = contest.end
                    )
                ).apply {
                    addAll(blocks)
                }
            )

        private fun ContestDetails.addActiveFilter() =
            copy(
                blocks = mutableListOf<ContentBlock>(Divider).apply {
                    addAll(blocks)
                }
            )

        private fun ContestDetails.addOpenFilter() =
            copy(
                blocks = mutableListOf<ContentBlock>(HorizontalRule).apply {
                    addAll(blocks)
                }
            )

        // In the fallback branch withDrawDate is false for MelteVan details, so their prize block
        // has no draw date.
        private fun ContestDetails.addDateFilter(withDrawDate: Boolean) =
            copy(
                blocks = mutableListOf<ContentBlock>(
                    PrizeContentBlock(
                        title = contest.prize.title,
                        body = contest.prize.description,
                        drawDate = if (withDrawDate) contest.draw else null
                    )
                ).apply {
                    addAll(
                        blocks
                    )
                }
            )

        private val Pair<ContestDetails, Account>.isNotMelteVan
            get() = first.kind != ContestDetails.Kind.MelteVan

    }
}
