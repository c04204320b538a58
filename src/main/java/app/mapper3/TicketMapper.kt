/*
 * Picks the card mapper for an allocation by its subtype (not attributed, attributed or given up),
 * and each mapper produces the matching CardUiModel.
 */
package app.mapper3

import fr.valvolio.labaz.core.model.wallet.Allocation
import ui.contentblock.CardUiModel
import javax.inject.Inject

class TicketMapper @Inject constructor(
    private val notAttributedMapper: NotAttributedTicketMapper,
    private val attributedMapper: AttributedTicketMapper,
    private val givenUpMapper: RefusedTicketMapper,
) {
    fun map(ticket: Allocation): CardUiModel =
        when (ticket) {
            is Allocation.NotAttributed -> notAttributedMapper.map(ticket)
            is Allocation.Attributed -> attributedMapper.map(ticket)
            is Allocation.GivenUp -> givenUpMapper.map(ticket)
        }
}
