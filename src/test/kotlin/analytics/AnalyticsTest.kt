/*
 * Checks that the tracker made by MapFactory sends a screen view and an event to the analytics
 * stub server, then reads back the parameters each hit carried.
 */
package analytics

import app.di2.MapFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.StubServers
import tracking.TrackingConfiguration

/**
 * J42: a screen view and an event leave the app as tracking hits for the configured site.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Started for each test instance, so every test gets its own stub URLs, and stop() shuts them
     * down afterwards.
     */
    private val urls = StubServers.start()

    @After
    fun stop() = StubServers.stop()

    @Test
    fun screenAndEventReachTheTrackingServer() {
        val tracker = MapFactory().createMap(RuntimeEnvironment.getApplication(), TrackingConfiguration(urls.analytics, 69))

        tracker.trackScreen("home")
        tracker.trackEvent(AnalyticsCategory.Onboarding, AnalyticsAction.ButtonLogInError)

        val hits = StubServers.analyticsHits
        val deadline = System.currentTimeMillis() + 5_000
        // Hits arrive asynchronously, so the test polls every 20 ms for up to 5 seconds until both
        // are recorded. A missing hit makes the assertions below fail.
        while (hits.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("69", "69"), hits.map { it["idsite"] })
        assertEquals("home", hits[0]["action_name"])
        // The event is sent without a name, so it is expected to carry no e_n value.
        assertEquals(listOf("onboarding", "button_login_error", null), listOf(hits[1]["e_c"], hits[1]["e_a"], hits[1]["e_n"]))
    }
}
