/*
 * Builds the one AppAuth AuthorizationService for the app, bound to the application context so it
 * outlives activities.
 */
package app.di2

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.auth.config.AuthConnectionBuilder
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
public class AuthServiceModule {

  @Provides
  @Singleton
  public fun provideAuthService(@ApplicationContext context: Context): AuthorizationService {
    // Every AppAuth HTTP request, such as discovery and token exchange, opens its connection
    // through AuthConnectionBuilder instead of the library default.
    return AuthorizationService(
      context,
      AppAuthConfiguration.Builder().setConnectionBuilder(AuthConnectionBuilder).build(),
    )
  }
}
