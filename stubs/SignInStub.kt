// Stand-in for the OpenID Connect sign-in server that the app reaches through AppAuth
// (net.openid:appauth 0.11.1): discovery document, an authorization endpoint that signs the one
// test user in at once, a token endpoint (authorization_code with PKCE, refresh_token), end-session
// and an empty key set. It issues no id_token: AppAuth 0.11.1 only checks one when it is present
// (and would then refuse an http issuer), and end-session works without id_token_hint.
package stubs

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64

/**
 * @param base the discovery base URL, ending in "/"; the document is at base + ".well-known/openid-configuration".
 * @param userId the subject that every sign-in gives.
 * @param tokenSeconds the lifetime of access tokens; AppAuth refreshes 60 s before the end.
 */
internal class SignInStub(private val base: String, private val userId: String, private val tokenSeconds: Long) {
    private class Code(val clientId: String, val redirectUri: String, val challenge: String?, val method: String, val expires: Instant)

    private val codes = mutableMapOf<String, Code>()
    private val accessTokens = mutableMapOf<String, Instant>()
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> client id
    private val random = SecureRandom()

    /** The user that [token] stands for, or null when it is unknown or expired. */
    fun userOf(token: String?): String? = accessTokens[token]?.takeIf { it.isAfter(Instant.now()) }?.let { userId }

    /** Forgets the user, as when its account is deleted: its access and refresh tokens stop working. */
    fun signOut() {
        accessTokens.clear()
        refreshTokens.clear()
    }

    fun handle(r: Request): Reply = when {
        r.at("GET", ".well-known", "openid-configuration") -> Reply.json(200, discovery())
        r.at("GET", "authorize") -> authorize(r.query)
        r.at("POST", "token") -> token(formDecode(r.text))
        r.at("GET", "logout") -> logout(r.query)
        r.at("GET", "jwks") -> Reply.json(200, mapOf("keys" to emptyList<Any>()))
        else -> throw HttpError(404, "no such endpoint")
    }

    /** AppAuth requires issuer, authorization_endpoint, jwks_uri and the three *_supported lists. */
    private fun discovery() = mapOf(
        "issuer" to base.removeSuffix("/"),
        "authorization_endpoint" to base + "authorize",
        "token_endpoint" to base + "token",
        "end_session_endpoint" to base + "logout",
        "jwks_uri" to base + "jwks",
        "response_types_supported" to listOf("code"),
        "subject_types_supported" to listOf("public"),
        "id_token_signing_alg_values_supported" to listOf("none"),
        "grant_types_supported" to listOf("authorization_code", "refresh_token"),
        "code_challenge_methods_supported" to listOf("S256", "plain"),
        "token_endpoint_auth_methods_supported" to listOf("none"),
        "scopes_supported" to listOf("openid", "profile"),
    )

    private fun authorize(q: Map<String, String>): Reply {
        val redirect = q["redirect_uri"] ?: throw HttpError(400, "redirect_uri is missing")
        val clientId = q["client_id"] ?: throw HttpError(400, "client_id is missing")
        if (q["response_type"] != "code") return back(redirect, "error" to "unsupported_response_type", "state" to q["state"])
        val code = newToken()
        codes[code] = Code(clientId, redirect, q["code_challenge"], q["code_challenge_method"] ?: "plain", Instant.now().plusSeconds(60))
        return back(redirect, "code" to code, "state" to q["state"])
    }

    private fun token(f: Map<String, String>): Reply {
        fun refuse(error: String) = Reply.json(400, mapOf("error" to error))
        val clientId = f["client_id"] ?: return refuse("invalid_client")
        var refreshToken = f["refresh_token"]
        when (f["grant_type"]) {
            "authorization_code" -> {
                val code = codes.remove(f["code"]) ?: return refuse("invalid_grant")
                if (code.expires.isBefore(Instant.now()) || code.clientId != clientId || code.redirectUri != f["redirect_uri"] ||
                    !proves(code, f["code_verifier"])
                ) return refuse("invalid_grant")
                refreshToken = newToken().also { refreshTokens[it] = clientId }
            }
            "refresh_token" -> if (refreshTokens[refreshToken] != clientId) return refuse("invalid_grant")
            else -> return refuse("unsupported_grant_type")
        }
        val accessToken = newToken().also { accessTokens[it] = Instant.now().plusSeconds(tokenSeconds) }
        return Reply.json(200, mapOf("access_token" to accessToken, "token_type" to "Bearer", "expires_in" to tokenSeconds,
            "refresh_token" to refreshToken, "scope" to "openid profile"))
    }

    /** PKCE (RFC 7636): the verifier must match the challenge sent to the authorization endpoint. */
    private fun proves(code: Code, verifier: String?): Boolean = when {
        code.challenge == null -> true
        verifier == null -> false
        code.method == "S256" -> Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) == code.challenge
        else -> verifier == code.challenge
    }

    /** Ends the sign-in session: its refresh tokens stop working; access tokens issued stay valid until they expire. */
    private fun logout(q: Map<String, String>): Reply {
        refreshTokens.clear()
        val to = q["post_logout_redirect_uri"] ?: return Reply(200, "Déconnecté.".toByteArray(), "text/plain; charset=utf-8")
        return back(to, "state" to q["state"])
    }

    private fun back(uri: String, vararg params: Pair<String, String?>) = Reply.redirect(uri + (if ('?' in uri) "&" else "?") +
        params.filter { it.second != null }.joinToString("&") { "${it.first}=${URLEncoder.encode(it.second, Charsets.UTF_8)}" })

    private fun newToken(): String = ByteArray(24).also(random::nextBytes).let(Base64.getUrlEncoder().withoutPadding()::encodeToString)
}
