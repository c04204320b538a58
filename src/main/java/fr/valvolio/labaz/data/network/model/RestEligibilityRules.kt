package fr.valvolio.labaz.data.network.model

/**
 * Eligibility check, with the name the remote service uses for it
 */
enum class RestEligibilityRules(val remoteServiceName: String) {
    /**
     * Each constant's remoteServiceName differs from its own name, so the two are not
     * interchangeable.
     */
    Between15NowAnd18ThisSchoolYear("isBetween15NowAnd18ThisSchoolYear"),
    Between15NowAnd26Now("isBetween15NowAnd26Now"),
    EmailVerified("emailVerified"),
    IdentityVerified("hasIdentifyVerified"),
    LocalizationVerified("localizationVerified"),
    Unknown("UnknownRule")
}
