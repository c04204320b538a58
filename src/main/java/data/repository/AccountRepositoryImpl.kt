/*
 * Implements account operations by pairing remote calls with a shared account cache and stored
 * auth state. Email and preference saves require cached account details and invalidate the cache
 * afterward, so the next read reloads. Deletion first caches a valid access token, then logs out,
 * deletes remotely and clears that token.
 */
package data.repository

import app.account.data.AccountRemoteDataSource
import app.auth.data.AuthStateLocalDataSource
import app.auth.data.RefreshTokenHandler
import app.cache.AccountCache
import app.logging.Logger
import app.auth.AuthStateValidator.isValid as isTokenValid
import authentication.AuthenticationHub
import repository.AccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import account.Account
import net.openid.appauth.AuthState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRepositoryImpl @Inject constructor(
    private val cache: AccountCache,
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val accountRemoteDataSource: AccountRemoteDataSource,
    private val authenticationHub: AuthenticationHub,
    private val refreshTokenHandler: RefreshTokenHandler,
    private val logger: Logger,
) : AccountRepository {

    override suspend fun saveEmail(email: CharSequence): Account.Details {
        // Throws IllegalStateException unless the cache currently holds full Account.Details,
        // meaning the user is signed in.
        check(cache.cached.currentValue is Account.Details) {
            "User should be authenticated to save an new email."
        }
        // Invalidation runs only after the remote save returns, so cached readers reload fresh
        // details. If saveEmail throws, the cache is left unchanged.
        return accountRemoteDataSource.saveEmail(email).also {
            cache.cached.invalidate()
        }
    }

    override suspend fun savePreferences(preferences: Account.Preferences): Account.Details {
        check(cache.cached.currentValue is Account.Details) {
            "User should be authenticated to save new preferences."
        }
        return accountRemoteDataSource.savePreferences(
            preferences,
        ).also {
            cache.cached.invalidate()
        }
    }

    override suspend fun logOut(): Boolean {
        return authenticationHub.logOut()
    }

    override suspend fun delete() {
        // Refreshes the stored auth state if needed and persists the refreshed one. Its access
        // token is kept only when validation passes, and the result is null when no state exists.
        val cachedToken = authStateLocalDataSource.getAuthState()?.let { authState ->
            refreshTokenHandler.refreshIfNeeded(authState) {
                authStateLocalDataSource.setAuthState(it)
            }?.takeIf(::isTokenValid)?.accessToken
        }
        authStateLocalDataSource.cacheToken(cachedToken)

        // Logout runs before the remote delete, and its Boolean result is ignored.
        logOut()

        accountRemoteDataSource.delete()

        // This is not in a finally block, so the cached token remains if delete throws.
        authStateLocalDataSource.clearCachedToken()
    }

    override suspend fun getAccount(forceRefresh: Boolean): Flow<Account> {
        // Without forceRefresh, the existing cached flow is returned untouched.
        if (!forceRefresh) {
            return cache.cached.getInstanceFlow()
        }
        // The cache is invalidated only when signed in, so a forced refresh while signed out
        // returns the current cache flow.
        if (authStateLocalDataSource.isAuthenticated().first()) {
            cache.cached.invalidate()
        }
        return cache.cached.getInstanceFlow()
    }

    override suspend fun logIn(): Boolean {
        return authenticationHub.logIn()
    }
}
