/*
 * Assembles a Contest from a RestEventContest. The event display data, the prize and each
 * eligibility rule go through injected mappers, and the user's ticket, winning-ticket and clover
 * counts are wrapped in amount types. Every delegate receives the same RestEventContest, so the
 * mapping needs no particular call order.
 */
package app.mapper

import balance.CloverAmount as CloverUtils
import balance.ContestTicketAmount as TicketUtils
import tickets.EventTicketAmount as WinningTicketUtils
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import javax.inject.Inject

class ContestRestMapper @Inject constructor(
    private val eventRestMapper: EventRestMapper,
    private val prizeRestMapper: PrizeMapper,
    private val eligibilityRulesRestMapper: EligibilityRuleRestMapper
) {
    /**
     * requireNotNull throws IllegalArgumentException when the id, the rulesContentId or any of the
     * opening, closing and draw dates is missing. A contest lacking one of them therefore fails
     * the whole mapping instead of being built partly.
     */
    fun mapContest(restEventContest: RestEventContest) = Contest(
        id = Contest.Id(requireNotNull(restEventContest.id)),
        event = eventRestMapper.mapEvent(restEventContest),
        prize = prizeRestMapper.toPrize(restEventContest),
        rulesId = Contest.RulesId(requireNotNull(restEventContest.rulesContentId)),
        start = requireNotNull(restEventContest.openingDate),
        end = requireNotNull(restEventContest.closingDate),
        draw = requireNotNull(restEventContest.drawDate),
        isDrawn = restEventContest.drawed,
        eligibilityRules = restEventContest.eligibilityRules.map(eligibilityRulesRestMapper::mapEligibilityRule).toSet(),
        failedEligibilityRules = restEventContest.failedEligibilityRules.map(eligibilityRulesRestMapper::mapEligibilityRule).toSet(),
        userIsEligible = restEventContest.canParticipate,
        usersOwnedContestTicketAmount = TicketUtils(restEventContest.tickets),
        usersOwnedEventTicketAmount = (WinningTicketUtils(restEventContest.winningTickets)),
        usersOwnedClovers = CloverUtils(restEventContest.clovers)
    )
}
