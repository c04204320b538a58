package app.di2

import android.app.Application
import concurrency.TaskDispatcher
import concurrency.createTaskScope
import concurrency.newSupervisorJob
import storage.Store
import storage.files.storeFile
import storage.handlers.CorruptionFallback
import storage.prefs.StoredValues
import storage.prefs.StoredValuesStoreFactory
import storage.prefs.emptyStoredValues

public class AuthDataStoreModule {

  public fun provideAuthDataStore(
    application: Application,
    dispatcher: TaskDispatcher,
  ): Store<StoredValues> = StoredValuesStoreFactory.create(
    corruptionHandler = CorruptionFallback { emptyStoredValues() },
    migrations = emptyList(),
    scope = createTaskScope(dispatcher + newSupervisorJob()),
  ) { storeFile(application, "authentication") }

  public companion object
}
