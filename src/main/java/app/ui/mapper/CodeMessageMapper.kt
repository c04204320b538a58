/*
 * Builds a clover card UI model from a ReferFriendContentBlock, unwrapping the clover count and
 * affiliation code.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.R
import app.content.ReferFriendContentBlock
import ui.contentblock.CloverCardUiModel

class CodeMessageMapper @Inject constructor(@ApplicationContext private val context: Context) {
    fun map(model: ReferFriendContentBlock): CloverCardUiModel {
        // The same code value fills both the code field and the format argument of the localized
        // share message.
        return CloverCardUiModel(
            cloverNb = model.clovers.value,
            code = model.affiliationCode.value,
            shareText = context.getString(
                R.string.referral_code_message,
                model.affiliationCode.value
            )
        )
    }
}
