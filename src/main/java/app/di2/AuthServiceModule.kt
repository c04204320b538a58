package app.di2

import android.content.Context
import net.openid.appauth.AuthorizationService

public class AuthServiceModule {

  /**
   * Each call creates a new service, which should be disposed when no longer used.
   */
  public fun provideAuthService(context: Context): AuthorizationService {
    return AuthorizationService(context)
  }
}
