package app.auth

import app.auth.data.AuthStateLocalDataSource
import app.auth.data.RefreshTokenHandler
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor for OkHttp.
 * This interceptor adds the OpenID Auth authentication token
 * to all network requests.
 */
class AuthenticationTokenInterceptor @Inject constructor(
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val refreshTokenHandler: RefreshTokenHandler,
) : Interceptor {

    companion object {}

    override fun intercept(chain: Interceptor.Chain): Response {
        return when (val currentToken = getCurrentToken()) {
            // Without any token the request goes out unchanged, with no Authorization header.
            null -> chain.proceed(chain.request())

            else -> proceedWithToken(chain, currentToken)
        }
    }

    /**
     * Get current token.
     *
     * Refreshes the stored auth state if needed and returns its access token when it is valid,
     * otherwise falls back to the cached token.
     */
    private fun getCurrentToken(): String? {
        // intercept is synchronous, so the OkHttp thread blocks here until any refresh and its
        // storage finish.
        return runBlocking {
            authStateLocalDataSource.getAuthState()
                ?.let { authState: AuthState ->
                    val updatedAuthState = refreshTokenHandler.refreshIfNeeded(authState) {
                        // Persists the refreshed state so later requests start from it.
                        authStateLocalDataSource.setAuthState(it)
                    }

                    // A null or invalid refreshed state yields null, which the elvis below turns
                    // into the cached token.
                    if (updatedAuthState?.let { AuthStateValidator.isValid(it) } == true) {
                        updatedAuthState?.accessToken
                    } else null
                } ?: authStateLocalDataSource.getCachedToken()
        }
    }

    /**
     * Proceed with the request, adding the bearer token.
     *
     * @param chain The interceptor chain
     * @param token The authentication token to be used as a Bearer value
     */
    private fun proceedWithToken(
        chain: Interceptor.Chain,
        token: String
    ): Response {
        val requestBuilder = chain.request().newBuilder()
            .addHeader("Authorization", "Bearer $token")
        return chain.proceed(requestBuilder.build())
    }
}
