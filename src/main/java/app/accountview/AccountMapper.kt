/*
 * Maps an Account into the AccountState the profile screen shows, resolving labels through the
 * application Context. toUiState checks cases in order: any non-Details account becomes Idle, then
 * an unverified email and then a missing phone number each become a NotValidated warning, and only
 * the remaining accounts reach toAccountInfo.
 */
package app.accountview

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import account.Account
import android.content.Context
import app.date.format.formatDate as format
import app.logging.tags.firstWord
import fr.valvolio.labaz.features.feature.profile.account.AccountState
import res.LabelRes
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class AccountMapper @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * ChronoUnit.YEARS counts only whole years, so a birthdate one day short of its anniversary
     * yields one year fewer.
     */
    private fun ZonedDateTime.yearsSince() = ChronoUnit.YEARS.between(this, ZonedDateTime.now())

    fun toAccountInfo(account: Account.Details) = AccountState.Connected(
        name = "${account.firstname.firstWord()} ${account.lastname}",
        age = context.getString(LabelRes.account_age,
            account.birthdate.yearsSince().toString()),
        null,
        birthdate = account.birthdate.format(),
        mail = account.email.value,
    )

    fun toUiState(account: Account): AccountState {
        return when {
            account !is Account.Details -> AccountState.Idle
            // Email is checked before phone, so an account lacking both shows only the email
            // warning.
            !account.emailVerified -> AccountState.NotValidated(
                title = context.getString(LabelRes.mail_unverified_warning_title),
                subtitle = context.getString(LabelRes.mail_unverified_warning_subtitle),
            )
            account.phoneNumber == null -> AccountState.NotValidated(
                title = context.getString(LabelRes.phone_unverified_warning_title),
                subtitle = context.getString(LabelRes.phone_unverified_warning_subtitle),
            )
            else -> toAccountInfo(account)
        }
    }
}
