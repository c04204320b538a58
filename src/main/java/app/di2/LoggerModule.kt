package app.di2

import app.logging.Logger
import app.logging2.TimberLogger
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Every Logger that the app injects is the Timber one.
 */
@Module
@InstallIn(SingletonComponent::class)
public abstract class LoggerModule {

  @Binds
  @Singleton
  public abstract fun bindLogger(logger: TimberLogger): Logger
}
