/*
 * Runs AuthenticationTokenInterceptor end to end against a loopback HTTP server that serves both
 * the token endpoint and the API. The stored state starts with an access token that expired a
 * second earlier. The request to /me passes through the interceptor, which refreshes through
 * RefreshTokenHandler. The test then checks what each server handler recorded and what
 * AuthStateLocalDataSource holds afterwards.
 */
package app.auth

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.data.AuthStateLocalDataSource
import app.auth.data.RefreshTokenHandler
import app.di2.AuthDataStoreModule
import app.logging2.TimberLogger
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J06: a request made with an expired access token is sent with a token refreshed through the
 * provider's token endpoint, and the refreshed state is stored.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationTokenInterceptorTest {
    /**
     * Port 0 lets the system pick a free port on the loopback address, which is then read back
     * into base.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val base = "http://${server.address.hostString}:${server.address.port}"
    /**
     * Set on the server's handler thread and read by the test thread only after the call has
     * finished.
     */
    private var tokenRequestBody = ""
    private var apiAuthorization: String? = null

    init {
        server.createContext("/token") { exchange ->
            tokenRequestBody = exchange.requestBody.readBytes().decodeToString()
            // Every refresh is answered with access-2, valid for 3600 seconds, so the test knows
            // which token the API should see.
            val body = """{"access_token":"access-2","token_type":"Bearer","expires_in":3600}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/me") { exchange ->
            apiAuthorization = exchange.requestHeaders.getFirst("Authorization")
            // A length of -1 sends no response body; closing the exchange ends the response.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun expiredTokenIsRefreshedAndSentAsBearer() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // AppAuth allows only https by default; the test's provider is plain http on this machine.
        val service = AuthorizationService(
            application,
            AppAuthConfiguration.Builder()
                .setConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
                .build(),
        )
        // The store and the interceptor share this one handler, so both refresh through the
        // service built above.
        val refreshTokenHandler = RefreshTokenHandler(TimberLogger(), service, Dispatchers.IO)
        val localDataSource = AuthStateLocalDataSource(
            AuthDataStoreModule().provideAuthDataStore(application, Dispatchers.IO),
            refreshTokenHandler,
            Dispatchers.IO,
        )
        runBlocking {
            // The expiry lies one second in the past, so the stored token is already stale and the
            // first request must refresh it.
            localDataSource.setAuthState(loggedInAuthState(base, "access-1", System.currentTimeMillis() - 1_000))
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthenticationTokenInterceptor(localDataSource, refreshTokenHandler))
            .build()

        // AppAuth answers on the main looper, which this test thread runs.
        val call = Executors.newSingleThreadExecutor().submit<Int> {
            // Runs on its own thread because the blocking call waits for a refresh that AppAuth
            // delivers on the main looper, and only the test thread drives that looper.
            client.newCall(Request.Builder().url("$base/me").build()).execute().use { it.code }
        }
        val deadline = System.currentTimeMillis() + 20_000
        // Drains the main looper every 5 ms until the call finishes or 20 seconds pass. Without
        // idling, the refresh callback would never run.
        while (!call.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        // If the call is still pending after the deadline, get throws a TimeoutException after one
        // more second.
        assertEquals(200, call.get(1, TimeUnit.SECONDS))
        assertTrue(tokenRequestBody, tokenRequestBody.contains("grant_type=refresh_token"))
        assertTrue(tokenRequestBody, tokenRequestBody.contains("refresh_token=refresh-1"))
        assertEquals("Bearer access-2", apiAuthorization)
        // The refreshed token must also be stored, not only sent.
        assertEquals("access-2", runBlocking { localDataSource.getAuthState()?.accessToken })
    }
}
