/*
 * Wraps AppAuth's callback-based token refresh as a suspending call on the IO dispatcher.
 * refreshIfNeeded builds a refresh request from the given AuthState and sends it through the
 * AuthorizationService. On success it updates that same AuthState with the response and hands it
 * to the caller's block. On failure it only logs the error. In both cases the caller gets back the
 * same AuthState instance. A private extension reports which tokens a response holds, so the logs
 * show their presence without their values.
 */
package app.auth.data

import app.auth.log.toLogString
import app.logging.Logger
import app.logging.tags.withAuthSuffix
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import javax.inject.Inject

class RefreshTokenHandler @Inject constructor(
    private val logger: Logger,
    private val authorizationService: AuthorizationService,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Refreshes only when a refresh token exists and AppAuth reports the tokens need refreshing
     * (a state holding an authorization response whose code is not yet exchanged has none).
     * Otherwise the state is returned unchanged and block is not called.
     */
    suspend fun refreshIfNeeded(authState: AuthState, block: suspend (AuthState) -> Unit): AuthState = if (authState.refreshToken != null && authState.needsTokenRefresh) {
        withContext(ioDispatcher) {
            logger.logAlert(this.withAuthSuffix(), "Refreshing tokens ${authState.toLogString()}")
            val tokenRequest = authState.createTokenRefreshRequest()
            // suspendCoroutine bridges the callback: the coroutine stays suspended until
            // onTokenRequestCompleted resumes it, with the same AuthState instance whether the
            // request succeeded or failed.
            suspendCoroutine<AuthState> { continuation ->
                authorizationService.performTokenRequest(
                    tokenRequest,
                    object : AuthorizationService.TokenResponseCallback {
                        override fun onTokenRequestCompleted(
                            resp: TokenResponse?,
                            ex: AuthorizationException?,
                        ) {
                            logger.logAlert(
                                this@withContext.withAuthSuffix(),
                                "refresh response=${resp?.describeTokens()}"
                            )
                            if (ex == null) {
                                authState.update(resp, ex)
                                // block runs as a child of the withContext scope, so withContext
                                // does not return until block completes, even though the
                                // continuation has already been resumed.
                                launch { block(authState) }
                            } else {
                                logger.logNotice(this@withContext.withAuthSuffix(), ex.message.toString())
                            }
                            continuation.resume(authState)
                        }
                    }
                )
            }
        }
    } else {
        authState
    }

}

/**
 * Only "present" or "null" is written for each token, so this description never carries a token
 * value into the logs.
 */
private fun TokenResponse.describeTokens(): String = "(\n\tidToken: ${if (idToken != null) "present" else "null"},\n\taccessToken: ${if (accessToken != null) "present" else "null"},\n\trefreshToken: ${if (refreshToken != null) "present" else "null"}\n)"
