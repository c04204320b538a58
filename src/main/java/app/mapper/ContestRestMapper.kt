package app.mapper

import app.count.CloverUtils
import app.count.TicketUtils
import app.ticket.WinningTicketUtils
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.data.network.model.block.RestEventContest

class ContestRestMapper(
    private val eventRestMapper: EventRestMapper,
    private val prizeRestMapper: PrizeMapper,
    private val eligibilityRulesRestMapper: EligibilityRuleRestMapper
) {
    /**
     * Throws IllegalArgumentException when id, rulesContentId or any of the opening, closing and
     * draw dates is null. Both rule lists become sets, so duplicate rules collapse into one.
     */
    fun mapContest(restEventContest: RestEventContest) = Contest(
        id = Contest.Id(requireNotNull(restEventContest.id)),
        event = eventRestMapper.mapEvent(restEventContest),
        prize = prizeRestMapper.toPrize(restEventContest),
        rulesId = Contest.RulesId(requireNotNull(restEventContest.rulesContentId)),
        openingDate = requireNotNull(restEventContest.openingDate),
        closingDate = requireNotNull(restEventContest.closingDate),
        drawDate = requireNotNull(restEventContest.drawDate),
        drawed = restEventContest.drawed,
        eligibilityRules = restEventContest.eligibilityRules.map(eligibilityRulesRestMapper::mapEligibilityRule).toSet(),
        failedEligibilityRules = restEventContest.failedEligibilityRules.map(eligibilityRulesRestMapper::mapEligibilityRule).toSet(),
        canParticipate = restEventContest.canParticipate,
        ticketCount = TicketUtils(restEventContest.tickets),
        winningTicketCount = (WinningTicketUtils(restEventContest.winningTickets)),
        cloverCount = CloverUtils(restEventContest.clovers)
    )
}
