/*
 * Converts a RestAccount network model into the domain Account.Details in one expression. It wraps
 * raw strings into typed ids and value classes, and it groups the three notification flags into
 * Account.Preferences. Optional phone, identity and affiliation values stay null when the server
 * omits them.
 */
package app.mapper

import account.Account
import app.account.AffiliationCode
import app.account.Email
import app.account.IdentityId
import app.account.PhoneNumber
import fr.valvolio.labaz.data.network.model.RestAccount
import java.time.ZoneId
import javax.inject.Inject

class AccountRestMapper @Inject constructor() {
    /**
     * The birthdate becomes midnight of that day in the Paris zone, for example 2005-03-10 becomes
     * 2005-03-10T00:00+01:00[Europe/Paris]. A null or blank affiliateCode becomes null; any other
     * value passes through AffiliationCode and its value is kept.
     */
    fun mapAccount(restAccount: RestAccount): Account.Details =
        Account.Details(
            id = Account.AccountId(restAccount.id),
            enabled = restAccount.enabled,
            email = Email(restAccount.email),
            firstname = restAccount.firstname,
            lastname = restAccount.lastname,
            birthdate = restAccount.birthdate.atStartOfDay(ZoneId.of(zoneId)),
            emailVerified = restAccount.emailVerified,
            identityVerified = restAccount.identityVerified,
            localizationVerified = restAccount.localizationVerified,
            preferences = Account.Preferences(
                isInformativeEmailEnabled = restAccount.informativeEmailEnabled,
                isGlobalNotificationsEnabled = restAccount.globalNotificationsEnabled,
                isNewsletterEnabled = restAccount.newsletterEnabled,
            ),
            phoneNumber = restAccount.phoneNumber?.let(::PhoneNumber),
            identityId = restAccount.identityId?.let(::IdentityId),
            affiliationCode = restAccount.affiliationCode?.let(::AffiliationCode),
            affiliateCode = restAccount.affiliateCode?.takeIf(String::isNotBlank)?.let(::AffiliationCode)?.value,
        )

    companion object {
        // This zone id is used only for birthdates, and ZoneId.of parses it on every mapAccount
        // call.
        private const val zoneId = "Europe/Paris"
    }
}
