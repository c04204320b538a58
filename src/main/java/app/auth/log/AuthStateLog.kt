package app.auth.log

import net.openid.appauth.AuthState

/**
 * Describes an auth state for the logs: which tokens are present and when the access token
 * expires, never a token's value.
 */
fun AuthState.toLogString(): String =
    "AuthState(authorized=$isAuthorized, " +
        "accessToken=${if (accessToken != null) "present" else "null"}, " +
        "refreshToken=${if (refreshToken != null) "present" else "null"}, " +
        "idToken=${if (idToken != null) "present" else "null"}, " +
        "expiresAt=$accessTokenExpirationTime, " +
        "needsRefresh=$needsTokenRefresh)"
