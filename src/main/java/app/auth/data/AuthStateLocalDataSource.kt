/*
 * Stores an AppAuth AuthState as a JSON string under one DataStore preferences key and exposes it
 * either as a one-shot read or as a flow of authentication status. isAuthenticated passes each
 * stored state to refreshTokenHandler with setAuthState as its block, then checks the result with
 * AuthStateValidator. Separately, an in-memory token cache keeps a string for 40 seconds after it
 * is set. DataStore reads and writes run on ioDispatcher.
 */
package app.auth.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.AuthStateValidator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.openid.appauth.AuthState

class AuthStateLocalDataSource @Inject constructor(
        private val dataStore: DataStore<Preferences>,
        private val refreshTokenHandler: RefreshTokenHandler,
        private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Being an object, this cache is shared by every instance of the data source; expiresAt
     * actually holds the time of the last non-null set.
     */
    private object TokenCache {
        private var token: String? = null
        private var expiresAt: Long = 0 // timestamp en millisecondes

        /**
         * For example, a token set at 1000 is returned up to 40999 and null from 41000; before any
         * set, expiresAt is 0, so this yields null.
         */
        fun getToken(): String? =
            if (System.currentTimeMillis() - expiresAt < 40_000) token else null

        fun setToken(value: String?) {
            // Setting null keeps the old timestamp; the null token alone makes reads return null.
            if (value != null) {
                expiresAt = System.currentTimeMillis()
            }
            token = value
        }
    }

    companion object {
        private val AUTH_STATE_KEY = stringPreferencesKey("auth-state")
    }

    /**
     * A missing key yields null without parsing; flowOn moves the deserialization onto
     * ioDispatcher.
     */
    private fun authStateFlow() = dataStore
        .data
        .map { preferences ->
            preferences[AUTH_STATE_KEY]
                ?.run(AuthState::jsonDeserialize)
        }
        .flowOn(ioDispatcher)

    suspend fun clear() {
        withContext(ioDispatcher) {
            // This removes every key in this DataStore, not only the auth state.
            dataStore.edit(MutablePreferences::clear)
        }
    }

    suspend fun clearCachedToken() {
        TokenCache.setToken(null)
    }

    suspend fun getAuthState(): AuthState? = authStateFlow().first()

    suspend fun getCachedToken(): String? = TokenCache.getToken()

    fun isAuthenticated(): Flow<Boolean> = authStateFlow()
        .map { storedAuthState ->
            storedAuthState ?: return@map false

            val refreshedAuthState = refreshTokenHandler.refreshIfNeeded(
                authState = storedAuthState,
                block = ::setAuthState,
            )

            AuthStateValidator.isValid(refreshedAuthState)
        }
        .distinctUntilChanged()
        .conflate()

    suspend fun setAuthState(authState: AuthState) {
        withContext(ioDispatcher) {
            dataStore.edit { preferences ->
                preferences[AUTH_STATE_KEY] = authState.jsonSerializeString()
            }
        }
    }

    suspend fun cacheToken(token: String?) {
        TokenCache.setToken(token)
    }
}
