package app.di2

import analytics.AnalyticsSdk
import analytics.AnalyticsTracker
import analytics.AnalyticsTrackerBuilder
import android.content.Context
import tracking.TrackingConfiguration

public class MapFactory {

  public fun createMap(context: Context, config: TrackingConfiguration): AnalyticsTracker {
    // Each call builds a new tracker from the configured base URL and site id.
    val tracker = AnalyticsTrackerBuilder.createDefault(config.baseUrl, config.siteId)
      .build(AnalyticsSdk.getInstance(context))
    return tracker
  }
}
