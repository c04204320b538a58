// Stand-in for the analytics SDK's tracker builder (a Matomo-style SDK, not on Maven Central): makes a
// Tracker that sends to one tracking URL for one site.
package stubs

/**
 * @param apiUrl the tracking endpoint, e.g. `https://stats.example/matomo.php`.
 * @param siteId the site the hits are counted for.
 */
class AnalyticsTrackerBuilder(private val apiUrl: String, private val siteId: Int) {
    fun build(sdk: AnalyticsSdk): Tracker = Tracker(apiUrl, siteId, sdk)

    companion object {
        @JvmStatic
        fun createDefault(apiUrl: String, siteId: Int) = AnalyticsTrackerBuilder(apiUrl, siteId)
    }
}
