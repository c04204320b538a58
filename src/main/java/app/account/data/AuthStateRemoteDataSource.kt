package app.account.data

import app.auth.config.AuthConnectionBuilder
import app.auth.config.AuthorizationConfiguration
import app.logging.Logger
import app.logging.tags.withAuthSuffix
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Reads the identity provider's configuration from its OpenID discovery document, published under
 * the configured issuer at .well-known/openid-configuration.
 */
class AuthStateRemoteDataSource @Inject constructor(
    private val authorizationConfiguration: AuthorizationConfiguration,
    private val logger: Logger,
) {
    /**
     * A fresh auth state holding only the fetched configuration, or null when the discovery
     * document cannot be fetched or read; the failure is logged.
     */
    suspend fun fetchAuthState(): AuthState? = suspendCancellableCoroutine { continuation ->
        AuthorizationServiceConfiguration.fetchFromIssuer(authorizationConfiguration.discoveryUri, { configuration, exception ->
            if (configuration == null) {
                logger.logNotice(withAuthSuffix(), "OpenID discovery failed: ${exception?.message}")
            }
            continuation.resume(configuration?.let(::AuthState))
        }, AuthConnectionBuilder)
    }
}
