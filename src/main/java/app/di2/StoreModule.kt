package app.di2

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import app.provider.StoreProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The store's in-app update manager and the Custom Tabs intent that external links open with.
 */
@Module
@InstallIn(SingletonComponent::class)
public object StoreModule {

  /**
   * One manager for the app, so the listener the main view model registers is the one the
   * download reports to.
   */
  @Provides
  @Singleton
  public fun provideAppUpdateManager(@ApplicationContext context: Context): AppUpdateManager =
    StoreProvider().provideStore(context)

  @Provides
  public fun provideCustomTabsIntent(): CustomTabsIntent = CustomTabsIntent.Builder().build()
}
