package app.di2

import concurrency.TaskDispatcher
import concurrency.TaskDispatchers

/**
 * Provides the IO, default and main dispatchers.
 */
public object DispatcherProvider {
  /**
   * These getters are not cached; each read asks TaskDispatchers again.
   */
  public val ioDispatcher: TaskDispatcher
    get() = TaskDispatchers.io()

  public val defaultDispatcher: TaskDispatcher
    get() = TaskDispatchers.default()

  public val mainDispatcher: TaskDispatcher
    get() = TaskDispatchers.main()
}
