/*
 * Runs an OpenID Connect sign-in and sign-out with AppAuth and turns Android activity results into
 * suspending calls. install registers two activity-result launchers. Their callbacks push each
 * result into a one-slot shared flow. logIn and logOut launch the browser intent on the UI
 * dispatcher, then suspend until the first value arrives on that flow. Login first fetches a
 * remote auth state and stores it locally. Once an authorization response arrives, it exchanges
 * the code for tokens and writes them into that stored state. Both calls need install to have run
 * first, and both end by reading the local isAuthenticated flow.
 */
package authentication

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.account.data.AuthStateRemoteDataSource
import app.auth.config.AuthorizationConfiguration
import app.auth.data.AuthStateLocalDataSource
import app.logging.Logger
import app.logging.tags.withAuthSuffix as tag
import app.di2.MainDispatcher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance holds the launchers, so install must run before logIn or logOut. Otherwise
 * those calls throw IllegalStateException through error().
 */
@Singleton
class AuthenticationHub @Inject constructor(
    private val logger: Logger,
    private val authStateRemoteDataSource: AuthStateRemoteDataSource,
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val authorizationConfiguration: AuthorizationConfiguration,
    private val authorizationService: AuthorizationService,
    private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val uiDispatcher: CoroutineDispatcher,
) {
    /**
     * Both launchers stay null until install runs, and isInstalled checks both. Calling install
     * again replaces them.
     */
    private var logInLauncher: ActivityResultLauncher<Intent>? = null
    private var logOutLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Replay is zero, so a value emitted while nobody collects is not kept. The buffer of one with
     * DROP_OLDEST lets tryEmit succeed without suspending.
     */
    private val logInFlow = MutableSharedFlow<Pair<AuthorizationResponse?, AuthorizationException?>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val logOutFlow = MutableSharedFlow<Pair<EndSessionResponse?, AuthorizationException?>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Builds an authorization-code request for the openid and profile scopes. The "login" prompt
     * asks the server to re-authenticate the user rather than reuse an existing session.
     */
    private fun createAuthorizationRequest(configuration: AuthorizationServiceConfiguration): AuthorizationRequest {
        return AuthorizationRequest.Builder(
            configuration,
            authorizationConfiguration.clientId,
            ResponseTypeValues.CODE,
            authorizationConfiguration.redirectUri
        )
            .setPrompt("login")
            .setScopes(AuthorizationRequest.Scope.OPENID, AuthorizationRequest.Scope.PROFILE)
            .build()
    }

    /**
     * The ID token hint may be null. The post-logout redirect reuses the same redirectUri as
     * login.
     */
    private fun createEndSessionRequest(
        configuration: AuthorizationServiceConfiguration,
        idToken: String?
    ) = EndSessionRequest.Builder(configuration)
        .setIdTokenHint(idToken)
        .setPostLogoutRedirectUri(authorizationConfiguration.redirectUri)
        .build()

    /**
     * A non-OK result becomes (null, null), which collectAuthorizationResponse turns into a null
     * response, so logIn logs a cancel instead of throwing. On OK, both the response and any error
     * are parsed from the returned intent.
     */
    private fun createLogInResultHandler() = ActivityResultCallback<ActivityResult> { result ->
        (if (result.resultCode != RESULT_OK) {
            Pair(null, null)
        } else {
            result.data.let {
                Pair(
                    if (it != null) AuthorizationResponse.fromIntent(it) else null,
                    AuthorizationException.fromIntent(it)
                )
            }
        }).also { emitLogInResponse(it) }
    }

    /**
     * On a cancel, logOut throws that exception to its caller, even though the local state has
     * already been cleared.
     */
    private fun createLogOutResultHandler() = ActivityResultCallback<ActivityResult> { result ->
        if (result.resultCode == RESULT_OK) {
            result.data.let { data ->
                val response = if (data != null) EndSessionResponse.fromIntent(data) else null
                val exception = AuthorizationException.fromIntent(data)
                logOutFlow.tryEmit(Pair(response, exception)) ||
                        error("${AuthenticationHub::class.simpleName}::logOutFlow has not emitted.")
            }
        } else {
            // A non-OK result emits a user-cancelled exception so the collector completes.
            logger.logInfo(tag(), "Log out canceled")
            logOutFlow.tryEmit(Pair(null, AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW)) ||
                    error("${AuthenticationHub::class.simpleName}::logOutFlow has not emitted.")
        }
    }

    /**
     * Takes only the first result. Auth state is updated before any throw, so an error is still
     * recorded. It throws only when an exception came without a response; (null, null) returns
     * null.
     */
    private suspend fun collectAuthorizationResponse() =
        logInFlow
            .map { (response, exception) ->
                updateAuthState(response, exception)
                if (response == null && exception != null) throw exception
                response
            }
            .first()

    /**
     * Returns the end-session response, or throws the exception. If both are missing it throws an
     * IllegalStateException.
     */
    private suspend fun collectEndSessionResponse() =
        logOutFlow
            .map { (response, exception) ->
                response ?: throw (exception ?: IllegalStateException("AuthorizationResponse and AuthorizationException are both null."))
            }
            .first()

    /**
     * Returns null when the remote source has no state, which makes logIn throw
     * NoSuchElementException. Storing the state locally first is what lets updateAuthState and
     * updateAuthStateFromToken find it later.
     */
    private suspend fun fetchAuthorizationConfiguration(): AuthorizationServiceConfiguration? {
        val authState = authStateRemoteDataSource.fetchAuthState() ?: return null
        authStateLocalDataSource.setAuthState(authState)
        return authState.authorizationServiceConfiguration
    }

    /**
     * Wraps the callback-based token request in a suspension. The coroutine resumes when AppAuth
     * invokes the callback.
     */
    private suspend fun exchangeToken(request: TokenRequest): TokenResponse =
        suspendCoroutine { continuation ->
            authorizationService.performTokenRequest(request, object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(
                    response: TokenResponse?,
                    exception: AuthorizationException?
                ) {
                    // A non-null response wins even if an exception is also present.
                    if (response != null) continuation.resume(response)
                    else continuation.resumeWithException(exception
                        ?: IllegalStateException("TokenResponse and AuthorizationException are both null."))
                }
            })
        }

    /**
     * Called from the activity-result callback. The result reaches logIn only if it is already
     * collecting.
     */
    private fun emitLogInResponse(response: Pair<AuthorizationResponse?, AuthorizationException?>) {
        logInFlow.tryEmit(response) ||
                error("${AuthenticationHub::class.simpleName}::logInFlow has not emitted.")
    }

    private suspend fun updateAuthState(
        response: AuthorizationResponse?,
        exception: AuthorizationException?
    ) {
        // A cancelled flow gives (null, null), so the stored state is left untouched.
        if (response == null && exception == null) return

        val authState = authStateLocalDataSource.getAuthState()
        // With no local state, the update is silently skipped. The same applies in
        // updateAuthStateFromToken.
        if (authState != null) {
            authState.update(response, exception)
            authStateLocalDataSource.setAuthState(authState)
        }
    }

    private suspend fun updateAuthStateFromToken(response: TokenResponse) {
        val authState = authStateLocalDataSource.getAuthState()
        if (authState != null) {
            authState.update(response, null)
            authStateLocalDataSource.setAuthState(authState)
        }
    }

    /**
     * Each lambda receives the callback to register and must return the launcher that will deliver
     * results to it.
     */
    fun install(
        provideLogInLauncher: (callback: ActivityResultCallback<ActivityResult>) -> ActivityResultLauncher<Intent>,
        provideLogOutLauncher: (callback: ActivityResultCallback<ActivityResult>) -> ActivityResultLauncher<Intent>
    ) {
        logInLauncher = provideLogInLauncher(createLogInResultHandler())
        logOutLauncher = provideLogOutLauncher(createLogOutResultHandler())

        logger.logTrace(tag(), "Install ${AuthenticationHub::class.simpleName}")
    }

    fun isInstalled() = logInLauncher != null && logOutLauncher != null

    /**
     * Returns the local authenticated flag after the flow, not whether this attempt succeeded.
     */
    suspend fun logIn(): Boolean {
        if (!isInstalled()) error("${AuthenticationHub::class.simpleName} have not been installed.")

        // A missing remote configuration ends the login before any UI is shown.
        val configuration = fetchAuthorizationConfiguration()
            ?: throw NoSuchElementException("AuthorizationServiceConfiguration has not been found.")
        val request = createAuthorizationRequest(configuration)
        val authIntent = authorizationService.getAuthorizationRequestIntent(request)

        // Only the launch switches to the UI dispatcher; the rest of logIn continues on the
        // caller's context.
        withContext(uiDispatcher) { logInLauncher!!.launch(authIntent) }
        logger.logAlert(tag(), "Auth activity launched")

        // Suspends until the login callback emits. An AuthorizationException from the server is
        // rethrown here.
        val response = collectAuthorizationResponse()
        if (response == null) {
            logger.logAlert(tag(), "Authorization canceled")
        } else {
            logger.logAlert(tag(), "New AuthorizationResponse received")
            // The code-for-token exchange runs on ioDispatcher. A failed exchange throws out of
            // logIn, and no tokens are stored.
            val tokenResponse = withContext(ioDispatcher) {
                exchangeToken(response.createTokenExchangeRequest())
            }
            logger.logAlert(tag(), "New TokenResponse received")
            updateAuthStateFromToken(tokenResponse)
        }

        // After a cancel this still returns true if earlier tokens remain in local state.
        return authStateLocalDataSource.isAuthenticated().first()
    }

    suspend fun logOut(): Boolean {
        if (!isInstalled()) error("${AuthenticationHub::class.simpleName} have not been installed.")

        // Logout needs a stored state with a configuration; otherwise it throws
        // NoSuchElementException before launching anything.
        val authState = authStateLocalDataSource.getAuthState()
        val configuration = authState?.authorizationServiceConfiguration
            ?: throw NoSuchElementException("AuthorizationServiceConfiguration has not been found.")

        val request = createEndSessionRequest(configuration, authState.idToken)
        val authIntent = authorizationService.getEndSessionRequestIntent(request)

        withContext(uiDispatcher) { logOutLauncher!!.launch(authIntent) }
        // The local state is cleared right after launching, before the end-session result is
        // known. A cancelled or failed logout therefore still leaves the app signed out locally.
        authStateLocalDataSource.clear()
        collectEndSessionResponse()

        // Read after clear, so this reflects the emptied local state.
        return authStateLocalDataSource.isAuthenticated().first()
    }
}
