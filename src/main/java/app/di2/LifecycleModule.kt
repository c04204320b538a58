package app.di2

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import lifecycle.LifecycleCallbacksFactory

/**
 * Provides the application's activity lifecycle callbacks.
 */
@Module
@InstallIn(SingletonComponent::class)
public class LifecycleModule {

  /**
   * Provides the ActivityLifecycleCallbacks using the given factory.
   */
  @Provides
  public fun provideLifecycleCallbacks(
    factory: LifecycleCallbacksFactory,
  ): Application.ActivityLifecycleCallbacks {
    // The returned callbacks take effect only once registered with the Application.
    return factory.createCallbacks()
  }
}
