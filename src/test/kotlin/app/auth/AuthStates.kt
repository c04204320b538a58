/*
 * Builds an AppAuth AuthState as if an authorization-code login had just finished, for tests that
 * need a signed-in user without going through a provider. Each AppAuth object is derived from the
 * previous one: configuration, authorization request, authorization response, then token response.
 */
package app.auth

import android.net.Uri
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

/**
 * A logged-in AppAuth state whose access token expires at [expiresAt] and whose refresh token is
 * "refresh-1"; its provider's token endpoint is [server]/token.
 */
fun loggedInAuthState(server: String, accessToken: String, expiresAt: Long): AuthState {
    val configuration = AuthorizationServiceConfiguration(Uri.parse("$server/auth"), Uri.parse("$server/token"))
    val request = AuthorizationRequest.Builder(
        configuration, "client", ResponseTypeValues.CODE, Uri.parse("com.example.app://authentication")
    ).build()
    val authorization = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
    // The token request comes from the authorization response, so the tokens belong to that
    // exchange as AppAuth requires.
    val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
        .setTokenType("Bearer")
        .setAccessToken(accessToken)
        .setAccessTokenExpirationTime(expiresAt)
        .setRefreshToken("refresh-1")
        .build()
    // The third argument is the authorization exception; null leaves the state without an error.
    return AuthState(authorization, tokens, null)
}
