package app.di2

import android.app.Application
import androidx.datastore.core.DataStore as Store
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler as CorruptionFallback
import androidx.datastore.preferences.core.PreferenceDataStoreFactory as StoredValuesStoreFactory
import androidx.datastore.preferences.core.Preferences as StoredValues
import androidx.datastore.preferences.core.emptyPreferences as emptyStoredValues
import androidx.datastore.preferences.preferencesDataStoreFile as storeFile
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import kotlinx.coroutines.CoroutineScope as createTaskScope
import kotlinx.coroutines.SupervisorJob as newSupervisorJob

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
    dispatcher: TaskDispatcher,
  ): Store<StoredValues> = StoredValuesStoreFactory.create(
    corruptionHandler = CorruptionFallback { emptyStoredValues() },
    migrations = emptyList(),
    scope = createTaskScope(dispatcher + newSupervisorJob()),
  ) { application.storeFile("authentication") }

  public companion object
}
