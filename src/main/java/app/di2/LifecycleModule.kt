package app.di2

import android.app.Application
import lifecycle.LifecycleCallbacksFactory

/**
 * Provides the application's activity lifecycle callbacks.
 */
public class LifecycleModule {

  /**
   * Provides the ActivityLifecycleCallbacks using the given factory.
   */
  public fun provideLifecycleCallbacks(
    factory: LifecycleCallbacksFactory,
  ): Application.ActivityLifecycleCallbacks {
    // The returned callbacks take effect only once registered with the Application.
    return factory.createCallbacks()
  }
}
