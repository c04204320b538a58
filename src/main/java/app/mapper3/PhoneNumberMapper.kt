/*
 * Wraps a possibly null phone number in the UI model, together with a flag telling whether it is a
 * valid French number.
 */
package app.mapper3

import app.logging.Logger
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import javax.inject.Inject
import ui.contentblock.EventTicketUiModel

class PhoneNumberMapper @Inject constructor(
    private val logger: Logger,
    private val phoneNumberUtil: PhoneNumberUtil,
) {
    /**
     * Null becomes an empty string, which then fails parsing and is flagged as not French.
     */
    fun map(phoneNumber: CharSequence?): EventTicketUiModel.PhoneNumber {
        val original = phoneNumber ?: ""
        return EventTicketUiModel.PhoneNumber(
            raw = original,
            isFrench = isFrenchNumber(original),
        )
    }

    companion object

    /** Parses the number in the French region and checks that it is valid there; unparsable numbers are not French. */
    private fun isFrenchNumber(rawNumber: CharSequence): Boolean =
        try {
            // National-format numbers are read as French. A number with another country code still
            // parses but fails the region check.
            val region = "FR"
            val parsed = phoneNumberUtil.parse(rawNumber, region)
            phoneNumberUtil.isValidNumberForRegion(parsed, region)
        } catch (e: NumberParseException) {
            false
        }
}
