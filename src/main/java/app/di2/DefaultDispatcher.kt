package app.di2

import javax.inject.Qualifier

/**
 * Marks the dispatcher for CPU-bound work.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
public annotation class DefaultDispatcher
