/*
 * Supplies singleton configuration objects to the Hilt graph, mostly by copying fields from the
 * static AppConfig sections into the types that auth, feature flags, networking, legal links and
 * tracking consume. @Singleton keeps the first result of each provider for the whole app
 * component, so each section is read once.
 */
package app.di2

import android.net.Uri
import app.auth.config.AuthorizationConfiguration
import app.config.AppConfiguration
import app.config.TermsConfig
import app.config2.AppConfig as Configuration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import feature.flags.FeatureFlags
import javax.inject.Singleton
import remote.NetworkConfiguration
import tracking.TrackingConfiguration

@Module
@InstallIn(SingletonComponent::class)
public class AppConfigModule {

  /**
   * These values are fixed literals rather than read from the build, so changing the build's
   * version or flavor does not change them.
   */
  @Provides
  @Singleton
  public fun provideAppInfo(): AppConfiguration = AppConfiguration(
    id = "com.example.app",
    versionName = "1.5.4",
    versionCode = 55,
    buildType = "release",
    flavor = "prod",
    isDebug = false,
  )

  @Provides
  @Singleton
  public fun provideAuthConfig(): AuthorizationConfiguration {
    // Uri.parse does not validate its input, so a malformed discovery or redirect URL shows up
    // only when the authorization flow uses it.
    val oauth = Configuration.authentication
    return AuthorizationConfiguration(
      discoveryUri = Uri.parse(oauth.open_id_discovery_url),
      clientId = oauth.client_id,
      redirectUri = Uri.parse(oauth.redirect_url),
    )
  }

  @Provides
  @Singleton
  public fun provideFeatureFlags(): FeatureFlags {
    val features = Configuration.features
    return FeatureFlags(
      notificationsAreEnabled = features.notification.enabled,
      deleteAccountIsEnabled = features.deleteAccount.enabled,
      changePasswordIsEnabled = features.changePassword.enabled,
      cloversAreEnabled = features.clovers.enabled,
      grantsAreEnabled = features.grants.enabled,
    )
  }

  @Provides
  @Singleton
  public fun provideApiConfig(): NetworkConfiguration {
    val config = Configuration.network
    // NetworkModule uses baseUrl for Retrofit and timeoutSeconds as the OkHttp call timeout; the
    // source value is converted to Long for that TimeUnit-based API.
    return NetworkConfiguration(baseUrl = config.base_url, timeoutSeconds = config.timeout_seconds.toLong())
  }

  /**
   * The source keys differ from the target names, e.g. data_privacy feeds privacyPolicyUrl.
   */
  @Provides
  @Singleton
  public fun provideTermsConfig(): TermsConfig {
    val terms = Configuration.terms
    return TermsConfig(
      termsOfUseUrl = terms.gcu,
      privacyPolicyUrl = terms.data_privacy,
      cookiesPolicyUrl = terms.cookies,
    )
  }

  @Provides
  @Singleton
  public fun provideTrackingConfiguration(): TrackingConfiguration {
    val tracking = Configuration.matomoTracking
    return TrackingConfiguration(baseUrl = tracking.base_url, siteId = tracking.site_id)
  }
}
