/*
 * Calls RemoteService's account endpoints inside withContext(ioDispatcher), so the network work
 * leaves the caller's dispatcher. Each response goes to mapResponse with the logger and
 * AccountRestMapper.mapAccount, which turns it into Account.Details. The get, e-mail and
 * preferences calls all follow that path; delete uses it too but keeps nothing from the body.
 */
package app.account.data

import account.Account
import app.logging.Logger
import app.mapper.AccountRestMapper
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.UpdateEmailBody
import fr.valvolio.labaz.data.network.model.UpdatePreferencesBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * The signed-in user's account (me): each call runs on ioDispatcher and gives back the account
 * as the server returns it.
 */
class AccountRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val accountRestMapper: AccountRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun getAccount(): Account.Details =
        withContext(ioDispatcher) {
            remoteService.getAccount().mapResponse(logger, accountRestMapper::mapAccount)
        }

    suspend fun saveEmail(email: CharSequence): Account.Details =
        withContext(ioDispatcher) {
            // Any CharSequence, AnnotatedText included, is flattened to its plain characters
            // before it is sent.
            remoteService.updateEmail(UpdateEmailBody(email.toString())).mapResponse(logger, accountRestMapper::mapAccount)
        }

    suspend fun savePreferences(preferences: Account.Preferences): Account.Details =
        withContext(ioDispatcher) {
            // Named arguments tie each preference flag to its body field, so reordering the fields
            // of either type cannot swap two flags.
            remoteService.updatePreferences(
                UpdatePreferencesBody(
                    globalNotificationsEnabled = preferences.isGlobalNotificationsEnabled,
                    informativeEmailEnabled = preferences.isInformativeEmailEnabled,
                    newsletterEnabled = preferences.isNewsletterEnabled,
                ),
            ).mapResponse(logger, accountRestMapper::mapAccount)
        }

    suspend fun delete() {
        withContext(ioDispatcher) {
            // The empty lambda maps the response to Unit, so nothing from the body is kept.
            remoteService.deleteAccount().mapResponse(logger) { }
        }
    }
}
