/*
 * Tests AuthStateLocalDataSource over a Preferences DataStore kept in the app's authentication
 * file. Each dataSource call opens a new DataStore on that same file under its own coroutine job,
 * so one store can be shut down and another opened, as after a restart. The second test stores a
 * state that has an authorization response but no token response and checks that it does not count
 * as authenticated.
 */
package app.auth.data

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import app.auth.loggedInAuthState
import app.logging2.TimberLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auth state is kept in the DataStore file, so a new store (as after a restart) reads it back
 * and the user is still authenticated.
 */
@RunWith(RobolectricTestRunner::class)
class AuthStateLocalDataSourceTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val refreshTokenHandler =
        RefreshTokenHandler(TimberLogger(), AuthorizationService(application), Dispatchers.IO)

    /**
     * Each DataStore runs in its own scope, and cancelling the job ends that store. DataStore
     * allows only one active instance per file, so the job must be cancelled before another store
     * opens the file.
     */
    private fun dataSource(job: Job = SupervisorJob()) = AuthStateLocalDataSource(
        PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
            application.preferencesDataStoreFile("authentication")
        },
        refreshTokenHandler,
        Dispatchers.IO,
    )

    @Test
    fun stateSurvivesANewStore() = runBlocking {
        val firstJob = SupervisorJob()
        dataSource(firstJob).setAuthState(
            loggedInAuthState("https://idp.portal.example", "access-1", System.currentTimeMillis() + 3_600_000)
        )
        // Waits for the first store to stop completely before the second one opens the same file.
        firstJob.cancelAndJoin()

        // Uses the default SupervisorJob; this store stays open for the rest of the test.
        val second = dataSource()
        assertEquals("access-1", second.getAuthState()?.accessToken)
        assertTrue(second.isAuthenticated().first())
    }

    /** During a log-in the hub stores the authorization response before its code is exchanged. */
    @Test
    fun codeNotYetExchangedIsNotAuthenticated() = runBlocking {
        // Only the authorization response is kept, so the expiry of 0 plays no part here.
        val authorized = loggedInAuthState("https://idp.portal.example", "access-1", 0).lastAuthorizationResponse!!
        val store = dataSource()
        // The token response is null, so the state has a code but no access token yet.
        store.setAuthState(AuthState(authorized, null))
        assertFalse(store.isAuthenticated().first())
    }
}
