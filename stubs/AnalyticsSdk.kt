// Stand-in for the analytics SDK's entry point (a Matomo-style SDK, not on Maven Central): one per
// application, it keeps the visitor id and the HTTP client that the trackers send their hits with.
package stubs

import android.content.Context
import okhttp3.OkHttpClient
import java.util.UUID

/**
 * The SDK's shared state. The visitor id is kept in the app's preferences, so the hits of one
 * installation are counted as one visitor across launches.
 */
class AnalyticsSdk private constructor(context: Context) {
    /** The app's package name; the SDK reports screens under `http://<package>/<path>`. */
    internal val packageName: String = context.packageName

    /** 16 hex digits, as the tracking API wants in `_id`. */
    internal val visitorId: String = context.getSharedPreferences("analytics", Context.MODE_PRIVATE).let { prefs ->
        prefs.getString("visitor_id", null) ?: UUID.randomUUID().toString().replace("-", "").take(16)
            .also { prefs.edit().putString("visitor_id", it).apply() }
    }

    internal val http = OkHttpClient()

    companion object {
        @Volatile
        private var instance: AnalyticsSdk? = null

        /** The SDK of this application, made on first use. */
        @JvmStatic
        fun getInstance(context: Context): AnalyticsSdk =
            instance ?: synchronized(this) { instance ?: AnalyticsSdk(context.applicationContext).also { instance = it } }
    }
}
