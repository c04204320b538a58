package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Provides the IO, default and main dispatchers. The IO dispatcher is the unqualified one that the
 * data sources take; the other two carry a qualifier.
 */
@Module
@InstallIn(SingletonComponent::class)
public object DispatcherProvider {
  /**
   * These getters are not cached; each read asks Dispatchers again.
   */
  @get:Provides
  public val ioDispatcher: CoroutineDispatcher
    get() = Dispatchers.IO

  @get:Provides
  @get:DefaultDispatcher
  public val defaultDispatcher: CoroutineDispatcher
    get() = Dispatchers.Default

  @get:Provides
  @get:MainDispatcher
  public val mainDispatcher: CoroutineDispatcher
    get() = Dispatchers.Main
}
