/*
 * Builds the home screen stream by joining the home screen flow with the account flow, so a new
 * value from either one re-emits a combined screen. Accounts of type Account.Details get a
 * greeting from the first word of their first name, and every other account has its referral
 * blocks removed.
 */
package app.usecase

import app.content.ReferredContentBlock
import app.logging.Logger
import app.logging.tags.firstWord
import account.Account
import app.model2.HomeScreen
import repository.AccountRepository
import repository.HomeScreenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GetHomeUseCase @Inject constructor(
    logger: Logger,
    private val homeScreenRepository: HomeScreenRepository,
    private val accountRepository: AccountRepository,
) : BaseUseCase<Boolean, Flow<HomeScreen>>(logger) {

    override suspend fun doJob(params: Boolean): Flow<HomeScreen> {
        // combine emits nothing until both flows have produced a value, then pairs the latest
        // value of each.
        return homeScreenRepository.getHome()
            .combine(accountRepository.getAccount(params), ::Pair)
            .map { (homeScreen, account) ->
                if (account is Account.Details) {
                    val name = account.firstname.firstWord()
                    // Referral blocks are only shown to accounts that have a sponsor
                    val contentBlocks = if (account.affiliateCode != null) {
                        homeScreen.contentBlocks
                    } else {
                        homeScreen.contentBlocks.filter { it !is ReferredContentBlock }
                    }
                    homeScreen.withGreeting(name, contentBlocks)
                } else {
                    // Accounts without details get no greeting, and their referral blocks are
                    // always dropped.
                    val contentBlocks =
                        homeScreen.contentBlocks.filter { it !is ReferredContentBlock }
                    homeScreen.copy(contentBlocks = contentBlocks)
                }
            }
    }
}
