package app.account.data

import android.net.Uri
import app.auth.config.AuthorizationConfiguration
import android.os.Looper
import app.logging2.TimberLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

/**
 * The sign-in setting may point at a server on this machine over plain http, and AppAuth's
 * discovery then reads its configuration.
 */
@RunWith(RobolectricTestRunner::class)
class AuthStateRemoteDataSourceTest {
    @After
    fun tearDown() = StubServers.stop()

    @Test
    fun discoveryReadsTheLocalSignInConfiguration() {
        val urls = StubServers.start()
        val configuration = AuthorizationConfiguration(
            discoveryUri = Uri.parse(urls.authDiscovery),
            clientId = "your-client-id",
            redirectUri = Uri.parse("com.example.app://authentication"),
        )

        // AppAuth answers on the main looper, which this test thread runs.
        val fetch = CoroutineScope(Dispatchers.IO).async {
            AuthStateRemoteDataSource(configuration, TimberLogger()).fetchAuthState()
        }
        while (!fetch.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        val authState = runBlocking { fetch.await() }

        assertEquals(Uri.parse(urls.authDiscovery + "token"), authState?.authorizationServiceConfiguration?.tokenEndpoint)
    }
}
