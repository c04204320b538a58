package repository

import account.Account
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun saveEmail(email: CharSequence): Account.Details

    suspend fun savePreferences(preferences: Account.Preferences): Account.Details

    /**
     * Ends the session; true once the user is signed out.
     */
    suspend fun logOut(): Boolean

    suspend fun delete()

    suspend fun getAccount(forceRefresh: Boolean = false): Flow<Account>

    /**
     * Signs the user in; true once a session is open.
     */
    suspend fun logIn(): Boolean
}
