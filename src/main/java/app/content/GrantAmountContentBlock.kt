package app.content

import fr.valvolio.labaz.core.model.grant.Grant

/**
 * A content block that displays a grant amount.
 *
 * @param grant The grant to display
 * @param maxPricePrefix The prefix to display before the max price
 * @param maxPriceText The text to display for the max price
 * @param footer The footer to display
 */
data class GrantAmountContentBlock(
    val grant: Grant,
    val maxPricePrefix: String?,
    val maxPriceText: String,
    val footer: String?
) : ContentBlock
