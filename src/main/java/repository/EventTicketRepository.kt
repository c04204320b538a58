/*
 * Streams event ticket details by draw id and sets a ticket's contact preference to phone or
 * e-mail.
 */
package repository

import app.model2.EventTicketDetails
import kotlinx.coroutines.flow.Flow

interface EventTicketRepository {
    suspend fun updateContactPreferencesAsPhone(id: String, phone: CharSequence): Boolean

    suspend fun getTicketDetails(drawId: String): Flow<EventTicketDetails>

    suspend fun updateContactPreferencesAsEmail(id: String): Boolean
}
