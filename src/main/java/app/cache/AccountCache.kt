/*
 * Keeps the current Account in a RefreshableCache driven by authentication state. Each Boolean
 * from the local auth source becomes an Account: it is loaded remotely when true and is
 * Account.Unauthenticated when false. If that load throws, the error is logged, the stored auth
 * state is cleared and Unauthenticated is emitted. Explicit refreshes call the remote load
 * directly, so their errors propagate instead.
 */
package app.cache

import app.account.data.AccountRemoteDataSource
import account.Account
import app.auth.data.AuthStateLocalDataSource
import app.logging.Logger
import app.logging.tags.httpTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A cached version of the account with invalidation support.
 *
 * -> It is based on a source of truth being [AuthStateLocalDataSource]
 */
@Singleton
public class AccountCache @Inject constructor(
    private val logger: Logger,
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val accountRemoteDataSource: AccountRemoteDataSource,
    private val logicalWorkDispatcher: CoroutineDispatcher,
) {

    /**
     * Declared before cached because property initializers run in order, and the cache starts
     * collecting in this scope as soon as it is built.
     */
    private val scope: CoroutineScope = CoroutineScope(logicalWorkDispatcher)

    public val cached: RefreshableCache<Account> = RefreshableCache<Account>(
        flow = AuthStateFlow(authStateLocalDataSource.isAuthenticated()),
        scope = scope,
        getNewInstance = ::loadRemoteAccount,
        logger = logger,
    )

    private suspend fun loadRemoteAccount(): Account = accountRemoteDataSource.getAccount()

    private suspend fun toAccount(isAuthenticated: Boolean): Account = if (isAuthenticated) {
        try {
            loadRemoteAccount()
        } catch (throwable: Throwable) {
            logger.logWarnWithCause(httpTag(), throwable)
            // Any Throwable clears the stored auth state, not only network errors.
            authStateLocalDataSource.clear()
            Account.Unauthenticated
        }
    } else Account.Unauthenticated

    private inner class AuthStateFlow(
        private val flow: Flow<Boolean>,
    ) : Flow<Account> {
        override suspend fun collect(collector: FlowCollector<Account>) {
            flow.collect(AuthStateCollector(collector))
        }

        private inner class AuthStateCollector(
            private val collector: FlowCollector<Account>,
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                return collector.emit(toAccount(value))
            }
        }
    }
}
