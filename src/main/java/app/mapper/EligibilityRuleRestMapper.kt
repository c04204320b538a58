/*
 * Maps each eligibility rule received from the server one to one onto a UserVerification value. An
 * Unknown rule stays Unknown instead of failing the mapping.
 */
package app.mapper

import app.verification.UserVerification
import fr.valvolio.labaz.data.network.model.RestEligibilityRules
import javax.inject.Inject

class EligibilityRuleRestMapper @Inject constructor() {
    /**
     * The when has no else branch, so adding a RestEligibilityRules value breaks compilation here
     * until it is given a UserVerification.
     */
    fun mapEligibilityRule(rule: RestEligibilityRules) = when(rule) {
        RestEligibilityRules.Between15NowAnd18ThisSchoolYear -> UserVerification.Between15And18
        RestEligibilityRules.Between15NowAnd26Now -> UserVerification.Between15And26
        RestEligibilityRules.EmailVerified -> UserVerification.EmailVerified
        RestEligibilityRules.IdentityVerified -> UserVerification.IdentityVerified
        RestEligibilityRules.LocalizationVerified -> UserVerification.LocalizationVerified
        RestEligibilityRules.Unknown -> UserVerification.Unknown
    }
}
