/*
 * Builds the user's ticket state, recomputed whenever authentication or the wallet query changes.
 * Signed-out users get an unauthenticated state without any remote call. Otherwise expired tickets
 * come page by page through a single-key paged cache, and active tickets come straight from the
 * remote source. A failed expired-ticket fetch during an update surfaces as an update failure.
 */
package data.repository

import app.account.data.WalletRemoteDataSource
import app.auth.data.AuthStateLocalDataSource
import app.cache2.PagedCache
import app.logging.Logger
import repository.WalletRepository
import repository.WalletRepository.WalletQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.AvailabilityWindow
import model.TicketState
import app.paging.Pages
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class WalletRepositoryImpl @Inject constructor(
    private val walletRemoteDataSource: WalletRemoteDataSource,
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val logger: Logger
) : BaseCachingRepository<WalletQuery, TicketState>(),
    WalletRepository {

    /**
     * With Unit as the key, all expired pages share one entry. The Boolean given to getPagedData
     * reaches this lambda as isAnUpdate and decides which error escapes.
     */
    private val pagedCacheOfExpiredTickets: PagedCache<AvailabilityWindow, Unit, Boolean>
    = PagedCache(Unit) { isAnUpdate, pages ->
        try {
            logger.logDebug("WALLET, actually using data source to request new data. $isAnUpdate ")
            walletRemoteDataSource.getExpired(pages)
        } catch (e: Throwable) {
            // A failure while updating is reported as a failed update instead of the raw error
            if (isAnUpdate!!) throw WalletRepository.UpdateFailed
            throw e
        }

    }

    private suspend fun getWallet(
        isAuthenticated: Boolean,
        expiredTicketPages: Pages,
        isAnUpdate: Boolean,
        clearCache: Boolean
    ): TicketState {
        if (!isAuthenticated) return TicketState.Unauthenticated

        val expiredTickets =
            pagedCacheOfExpiredTickets.getPagedData(expiredTicketPages, isAnUpdate, clearCache = clearCache)
        // Active tickets bypass the cache and are requested on every call, after the expired
        // pages.
        val activeTickets = walletRemoteDataSource.getActive()
        return TicketState.Authenticated(
            activeTickets = activeTickets,
            expiredTickets = expiredTickets
        )
    }

    override suspend fun loadModels(refreshedFlow: Flow<WalletQuery>): Flow<TicketState> {
        logger.logDebug("WALLET, buildFlow repo wallet")
        return authStateLocalDataSource
            .isAuthenticated()
            .combine(refreshedFlow)
            { isAuth, query ->
                logger.logDebug("WALLET, getting wallet with params $query")
                // Destructuring follows WalletQuery's declaration order. The second and third
                // components are both Boolean, so reordering them would swap clearCache and
                // isUpdate with no compile error.
                val (expiredTicketPages, clearCache, isUpdate) = query
                // getWallet takes isUpdate before clearCache, which is the reverse of the
                // destructuring order.
                getWallet(isAuth, expiredTicketPages, isUpdate, clearCache)
            }
    }
}
