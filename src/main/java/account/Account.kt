package account

import app.account.AffiliationCode
import app.account.Email
import app.account.IdentityId
import app.account.PhoneNumber
import java.time.ZonedDateTime

/**
 * The user of the app: a guest, or a signed-in account with its details.
 */
sealed interface Account {

    object Unauthenticated : Account

    /**
     * A signed-in account, as GET me gives it. affiliationCode is the user's own referral code;
     * affiliateCode is the code of the sponsor who referred them, if any.
     */
    data class Details(
        val id: AccountId,
        val enabled: Boolean,
        val email: Email,
        val firstname: String,
        val lastname: String,
        val birthdate: ZonedDateTime,
        val emailVerified: Boolean,
        val identityVerified: Boolean,
        val localizationVerified: Boolean,
        val preferences: Preferences,
        val phoneNumber: PhoneNumber?,
        val identityId: IdentityId?,
        val affiliationCode: AffiliationCode?,
        val affiliateCode: String?,
    ) : Account

    @JvmInline
    value class AccountId(val value: String)

    data class Preferences(
        val isInformativeEmailEnabled: Boolean,
        val isGlobalNotificationsEnabled: Boolean,
        val isNewsletterEnabled: Boolean,
    )
}
