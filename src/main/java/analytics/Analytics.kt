package analytics

import stubs.Tracker
import stubs.AnalyticsTracker

/**
 * Tracks any unique event on the current screen.
 */
internal fun Tracker.trackEvent(
    category: AnalyticsCategory,
    action: AnalyticsAction,
    label: String? = null,
) {
    // withLabel is applied only when a label is given. A null label sends the event without one.
    AnalyticsTracker.instance
        .event(category.label, action.label)
        .let { if (label != null) it.withLabel(label) else it }
        .send(tracker = this)
}

/**
 * Tracks the presence of user on a screen.
 *
 * @param path the screen path.
 */
internal fun Tracker.trackScreen(path: String) {
    AnalyticsTracker.instance
        .screen(path)
        .send(tracker = this)
}
