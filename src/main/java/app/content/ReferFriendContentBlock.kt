package app.content

import balance.CloverAmount as Clovers
import app.account.AffiliationCode

/**
 * A content block that displays a refer a friend promotion.
 *
 * @param clovers The clovers reward for referring a friend
 * @param affiliationCode The affiliation code to share
 */
data class ReferFriendContentBlock(
    val clovers: Clovers,
    val affiliationCode: AffiliationCode
) : ContentBlock
