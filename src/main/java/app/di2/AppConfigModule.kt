package app.di2

import android.net.Uri
import app.config.AppConfiguration
import app.config.TermsConfig
import app.config2.Configuration
import feature.flags.FeatureFlags
import remote.AuthorizationConfiguration
import remote.NetworkConfiguration
import tracking.TrackingConfiguration

public class AppConfigModule {

  /**
   * These are fixed literals and are not read from the build at run time.
   */
  public fun provideAppInfo(): AppConfiguration = AppConfiguration(
    applicationId = "com.example.app",
    versionName = "1.5.4",
    versionCode = 55,
    buildType = "release",
    flavorName = "prod",
    isDebug = false,
  )

  public fun provideAuthConfig(): AuthorizationConfiguration {
    // Uri.parse does not validate, so a malformed URL string fails only later, when it is used.
    val oauth = Configuration.authentication
    return AuthorizationConfiguration(
      discoveryUri = Uri.parse(oauth.open_id_discovery_url),
      clientId = oauth.clientId,
      redirectUri = Uri.parse(oauth.redirect_url),
    )
  }

  public fun provideEndpoints(): FeatureFlags {
    val features = Configuration.features
    return FeatureFlags(
      isNotificationEnabled = features.notification.enabled,
      isDeleteAccountEnabled = features.deleteAccount.enabled,
      isChangePasswordEnabled = features.changePassword.enabled,
      isCloversEnabled = features.clovers.enabled,
      isGrantsEnabled = features.grants.enabled,
    )
  }

  public fun provideApiConfig(): NetworkConfiguration {
    // Supplies the base URL for Retrofit and the call timeout for OkHttp in NetworkModule.
    val config = Configuration.labazApi
    return NetworkConfiguration(baseUrl = config.baseUrl, timeoutSeconds = config.timeoutSeconds)
  }

  /**
   * The source keys differ from the target names, e.g. dataPrivacyUrl feeds privacyPolicyUrl.
   */
  public fun provideAppVersion(): TermsConfig {
    val terms = Configuration.terms
    return TermsConfig(
      termsOfUseUrl = terms.termsOfUseUrl,
      privacyPolicyUrl = terms.dataPrivacyUrl,
      cookiesPolicyUrl = terms.cookiesUrl,
    )
  }

  public fun provideAuthParams(): TrackingConfiguration {
    // Consumed by MapFactory.createMap to build the analytics tracker.
    val tracking = Configuration.matomoTracking
    return TrackingConfiguration(baseUrl = tracking.baseUrl, siteId = tracking.siteId)
  }
}
