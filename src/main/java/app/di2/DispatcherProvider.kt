package app.di2

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import kotlinx.coroutines.Dispatchers as TaskDispatchers

/**
 * Provides the IO, default and main dispatchers. The IO dispatcher is the unqualified one that the
 * data sources take; the other two carry a qualifier.
 */
@Module
@InstallIn(SingletonComponent::class)
public object DispatcherProvider {
  /**
   * These getters are not cached; each read asks TaskDispatchers again.
   */
  @get:Provides
  public val ioDispatcher: TaskDispatcher
    get() = TaskDispatchers.IO

  @get:Provides
  @get:DefaultDispatcher
  public val defaultDispatcher: TaskDispatcher
    get() = TaskDispatchers.Default

  @get:Provides
  @get:MainDispatcher
  public val mainDispatcher: TaskDispatcher
    get() = TaskDispatchers.Main
}
