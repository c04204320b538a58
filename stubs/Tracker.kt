// Stand-in for the analytics SDK's Tracker (a Matomo-style SDK, not on Maven Central): sends each hit
// over HTTP to the tracking URL, in the order given, off the caller's thread.
package stubs

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import java.util.concurrent.Executors
import kotlin.random.Random

/**
 * Sends hits of the tracking HTTP API (`idsite`, `rec=1`, `apiv=1`, `_id` plus the hit's own
 * parameters) as GET requests. A hit that cannot be sent is dropped: analytics never fails the app.
 */
class Tracker internal constructor(
    private val apiUrl: String,
    private val siteId: Int,
    private val sdk: AnalyticsSdk,
) {
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "analytics").apply { isDaemon = true } }

    internal val packageName get() = sdk.packageName

    /** The url of the last screen hit; events are reported on it, as the SDK does. */
    @Volatile
    internal var screenUrl: String = "http://${sdk.packageName}/"

    internal fun send(params: Map<String, String>) {
        val url = apiUrl.toHttpUrl().newBuilder().apply {
            addQueryParameter("idsite", siteId.toString())
            addQueryParameter("rec", "1")
            addQueryParameter("apiv", "1")
            addQueryParameter("_id", sdk.visitorId)
            addQueryParameter("rand", Random.nextInt(0, Int.MAX_VALUE).toString())
            params.forEach { (key, value) -> addQueryParameter(key, value) }
        }.build()
        sender.execute {
            runCatching { sdk.http.newCall(Request.Builder().url(url).build()).execute().close() }
        }
    }
}
