package app.auth

import net.openid.appauth.AuthState

/**
 * Tells whether an auth state can authenticate a request now.
 */
object AuthStateValidator {
    /**
     * True when AppAuth holds an access token without an authorization error, and that token
     * does not need a refresh yet (AppAuth counts one minute of margin before its expiry).
     */
    fun isValid(authState: AuthState): Boolean =
        authState.isAuthorized && authState.accessToken != null && !authState.needsTokenRefresh
}
