/*
 * Provides the app-wide analytics tracker, built from the TrackingConfiguration that
 * AppConfigModule supplies.
 */
package app.di2

import stubs.AnalyticsSdk
import stubs.Tracker as AnalyticsTracker
import stubs.AnalyticsTrackerBuilder
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import tracking.TrackingConfiguration

@Module
@InstallIn(SingletonComponent::class)
public class MapFactory {

  @Provides
  @Singleton
  public fun createMap(@ApplicationContext context: Context, config: TrackingConfiguration): AnalyticsTracker {
    // The builder takes the configured server URL and site id, then binds the tracker to the SDK
    // instance for the application context.
    val tracker = AnalyticsTrackerBuilder.createDefault(config.baseUrl, config.siteId)
      .build(AnalyticsSdk.getInstance(context))
    return tracker
  }
}
