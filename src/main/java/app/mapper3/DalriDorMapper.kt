/*
 * Builds the grant-ticket model from a DalriDor, using a fixed header label and a footer that says
 * how long the ticket stays available.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.date.format.DateFormatPattern
import app.date.format.formatDate
import fr.valvolio.labaz.core.model.wallet.DalriDor
import ui.contentblock.DalriDorUiModel
import res.LabelRes

class DalriDorMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Returns an empty string when availableUntil is null. Otherwise it formats the date
     * numerically and picks the plain label when receiverId is null, or the receiver label when a
     * receiver is set.
     */
    private fun buildAvailabilityMessage(dalriDor: DalriDor): String {
        val date = dalriDor.availableUntil?.formatDate(DateFormatPattern.NUMERIC)
        val msg =
            date?.let {
                if (dalriDor.receiverId == null) {
                    context.getString(LabelRes.grant_ticket_available_until, it)
                } else {
                    context.getString(LabelRes.grant_ticket_receiver_available_until, it)
                }
            }
        return msg ?: ""
    }

    fun map(dalriDor: DalriDor): DalriDorUiModel =
        DalriDorUiModel(
            id = dalriDor.id,
            header = context.getString(LabelRes.grant_ticket_header),
            amount = dalriDor.amount,
            name = dalriDor.name,
            footer = buildAvailabilityMessage(dalriDor),
        )
}
