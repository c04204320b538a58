/*
 * Checks a ticket cancel end to end. It reads the grant's remaining balance straight from the API,
 * drives the ticket detail view model through its delete flow, polls the ticket list until the
 * ticket is gone, and reads the balance again. The raw HTTP helper and the view model use the same
 * signed-in account, the helper through the token signIn returns.
 */
package fr.valvolio.labaz.features.feature.detail.grantticketdetail

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import uimodel.ContentStatus

/**
 * J21: confirming the delete dialog cancels the ticket: it leaves the wallet and its amount goes
 * back to the grant's balance.
 */
@RunWith(RobolectricTestRunner::class)
class CancelGrantTicketTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    /**
     * Sends an authorised GET to the API base url plus path and returns the body as text; use
     * closes the response.
     */
    private fun get(token: String, path: String) = OkHttpClient().newCall(
        Request.Builder().url("${urls.api}$path").header("Authorization", "Bearer $token").build()
    ).execute().use { it.body!!.string() }

    @Test
    fun confirmedCancelRemovesTheTicketAndRestoresTheBalance() {
        val token = TestApp.signIn(urls)
        // The regex takes the first integer after a "remaining" key, so the JSON is never parsed:
        // for a body with "remaining": 2500 it yields 2500.
        val before = Regex("\"remaining\"\\s*:\\s*(\\d+)").find(get(token, "grants/g-culture"))!!.groupValues[1].toInt()
        val model = TestApp.viewModel(DalriDorDetailViewModel::class.java, "dalriDorId" to "t-101")
        awaitUntil { model.detailsStateFlow.value is ContentStatus.LoadedState }

        model.onAction(DalriDorDetailAction.Share)
        // Share must first move deleteStateFlow to DELETE; only then does Dismiss go through with
        // the cancel, so each state is awaited before the next action.
        awaitUntil { model.deleteStateFlow.value == DalriDorDetailViewModel.DeleteState.DELETE }
        model.onAction(DalriDorDetailAction.Dismiss)
        awaitUntil { !get(token, "tickets").contains("\"t-101\"") }

        assertEquals(DalriDorDetailViewModel.DeleteState.NONE, model.deleteStateFlow.value)
        val after = Regex("\"remaining\"\\s*:\\s*(\\d+)").find(get(token, "grants/g-culture"))!!.groupValues[1].toInt()
        assertEquals(before + 1000, after)
    }
}
