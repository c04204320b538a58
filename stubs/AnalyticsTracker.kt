// Stand-in for the analytics SDK's hit builders (a Matomo-style SDK, not on Maven Central): builds a
// screen view or an event and sends it with a Tracker.
package stubs

/**
 * `AnalyticsTracker.instance.screen(path).send(tracker)`,
 * `AnalyticsTracker.instance.event(category, action).withLabel(label).send(tracker)`.
 */
class AnalyticsTracker private constructor() {
    fun screen(path: String) = Screen(path)

    fun event(category: String, action: String) = Event(category, action, null)

    /** A screen view: `action_name` is the path, and the screen becomes the url of later events. */
    class Screen internal constructor(private val path: String) {
        fun send(tracker: Tracker) {
            val url = "http://${tracker.packageName}/" + path.removePrefix("/")
            tracker.screenUrl = url
            tracker.send(mapOf("action_name" to path, "url" to url))
        }
    }

    /** An event: `e_c` category, `e_a` action and, when given, `e_n` label. */
    class Event internal constructor(private val category: String, private val action: String, private val label: String?) {
        fun withLabel(label: String) = Event(category, action, label)

        fun send(tracker: Tracker) {
            val params = mutableMapOf("e_c" to category, "e_a" to action, "url" to tracker.screenUrl)
            label?.let { params["e_n"] = it }
            tracker.send(params)
        }
    }

    companion object {
        @JvmStatic
        val instance = AnalyticsTracker()
    }
}
