package auth

import net.openid.appauth.AuthState

/**
 * True while the state holds an access token that needs no refresh.
 */
fun AuthState.isTokenValid(): Boolean = accessToken != null && !needsTokenRefresh
