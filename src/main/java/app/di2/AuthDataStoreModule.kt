/*
 * Creates the single preferences DataStore that holds authentication data, kept in the app's
 * datastore directory under the name "authentication".
 */
package app.di2

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * The store runs in its own scope on the injected unqualified (IO) dispatcher with a
 * SupervisorJob, so one failed child job does not cancel the scope. A corrupted file is replaced
 * by empty preferences instead of failing reads, which drops any saved authentication state.
 */
@Module
@InstallIn(SingletonComponent::class)
public class AuthDataStoreModule {

  /**
   * One store per file: DataStore refuses a second active instance on the same file.
   */
  @Provides
  @Singleton
  public fun provideAuthDataStore(
    application: Application,
    dispatcher: CoroutineDispatcher,
  ): DataStore<Preferences> = PreferenceDataStoreFactory.create(
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    migrations = emptyList(),
    scope = CoroutineScope(dispatcher + SupervisorJob()),
  ) { application.preferencesDataStoreFile("authentication") }

  public companion object
}
