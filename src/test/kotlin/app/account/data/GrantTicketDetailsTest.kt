/*
 * Runs DalriDorDetailsRemoteDataSource against the stub API with a real sign-in. signedInClient
 * completes an authorization-code exchange at the stub's authorization server and returns a client
 * that adds the token to every request. The remote service is built from that client through
 * NetworkModule. The source then looks up one ticket by id: a known id yields its code, grant and
 * content id, and an id it cannot find throws Resources.NotFoundException.
 */
package app.account.data

import android.content.res.Resources
import app.di2.NetworkModule
import app.di2.appMoshi
import app.logging2.TimberLogger
import app.mapper.DalriDorListMapper
import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.NetworkConfiguration
import stubs.StubServers

/**
 * J20: the grant tickets endpoint takes no id, so one ticket is picked out of the whole list.
 */
@RunWith(RobolectricTestRunner::class)
class GrantTicketDetailsTest {
    private val urls = StubServers.start()

    @After
    fun stop() = StubServers.stop()

    /** Signs the seed's user in at the stand-in (authorization code without PKCE) and sends its token. */
    private fun signedInClient(): OkHttpClient {
        // Redirects are not followed, so the authorize response's Location header, which carries
        // the code, can be read directly.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val cb = "app://cb"
        val code = http.newCall(Request.Builder().url("${urls.authDiscovery}authorize?response_type=code&client_id=t&redirect_uri=$cb").build())
            .execute().use { it.header("Location")!!.substringAfter("code=").substringBefore('&') }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("client_id", "t").add("redirect_uri", cb).add("code", code).build()
        val token = http.newCall(Request.Builder().url("${urls.authDiscovery}token").post(form).build())
            .execute().use { Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(it.body!!.string())!!.groupValues[1] }
        // Every request through this client carries the token as a Bearer header, so the API
        // answers as for the signed-in user.
        return OkHttpClient.Builder().addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
    }

    @Test
    fun picksTheTicketWithThatIdOutOfTheListAndRefusesAnUnknownId(): Unit = runBlocking {
        val logger = TimberLogger()
        val network = NetworkModule()
        val moshi = appMoshi(logger)
        val service = network.provideRemoteService(signedInClient(), moshi, NetworkConfiguration(urls.api, 10))
        // Dispatchers.Unconfined lets the source's work run on the runBlocking thread of the test.
        val source = DalriDorDetailsRemoteDataSource(service, DalriDorListMapper(), logger, Dispatchers.Unconfined)

        val ticket = source.fetchDalriDorDetails("t-101")

        assertEquals("CULT-7K2Q", ticket.code)
        assertEquals(Grant.Id("g-culture"), ticket.grantId)
        assertEquals("mode-emploi-coupon", ticket.ticketContentId?.value)
        // t-103 is expected to be absent from the returned list, so the lookup must throw rather
        // than return anything.
        assertThrows(Resources.NotFoundException::class.java) { runBlocking { source.fetchDalriDorDetails("t-103") } }
    }
}
