package app.config

/**
 * The addresses of the legal pages that the profile screen opens in the browser.
 */
data class TermsConfig(
    val termsOfUseUrl: String,
    val privacyPolicyUrl: String,
    val cookiesPolicyUrl: String,
)
