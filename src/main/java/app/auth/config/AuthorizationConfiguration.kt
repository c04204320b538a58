package app.auth.config

import android.net.Uri

/**
 * The OpenID Connect client settings: where the provider's configuration is discovered, the id of
 * this client and the URI the provider redirects to after log-in and log-out.
 */
data class AuthorizationConfiguration(
    val discoveryUri: Uri,
    val clientId: String,
    val redirectUri: Uri,
)
