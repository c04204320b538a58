package app.di2

import javax.inject.Qualifier

/**
 * Marks the dispatcher of the main (UI) thread.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
public annotation class MainDispatcher
