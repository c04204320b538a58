/*
 * Kinds of verification a user may need or may have completed.
 */
package app.verification

enum class UserVerification {
    Between15And18,
    Between15And26,
    EmailVerified,
    IdentityVerified,
    LocalizationVerified,
    Unknown
}
