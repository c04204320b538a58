package fr.valvolio.labaz.core.model.contest

import balance.CloverAmount
import balance.ContestTicketAmount
import app.event.Event
import app.event.Prize
import tickets.EventTicketAmount
import app.verification.UserVerification
import app.verification.VerificationState
import java.time.ZonedDateTime
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * Immutable representation of contest
 *
 * @param id contest ID
 * @param event eligible event
 * @param prize contest prize
 * @param start contest start date-time
 * @param end contest end date-time
 * @param draw contest draw date-time
 * @param isDrawn flag specifies whether the contest winners are already drawn
 * @param eligibilityRules mirror of eligibilityRules that helps differentiate eligibilityRules the user fulfilled and failed
 * to fulfill
 * @param failedEligibilityRules mirror of eligibilityRules that helps differentiate eligibilityRules the user fulfilled and failed
 * to fulfill
 * @param rulesId id of the contest rules
 * @param userIsEligible flag specifies whether the user is eligible for contest
 * @param usersOwnedContestTicketAmount current amount of contest's tickets owned by user
 * @param usersOwnedEventTicketAmount current amount of event's tickets owned by user
 * @param usersOwnedClovers current amount of clovers owned by user
 */
class Contest internal constructor(
    val id: Id,
    val event: Event,
    val prize: Prize,
    val start: ZonedDateTime,
    val end: ZonedDateTime,
    val draw: ZonedDateTime,
    val isDrawn: Boolean,
    val eligibilityRules: Set<UserVerification>,
    val failedEligibilityRules: Set<UserVerification>,
    val rulesId: RulesId,
    val userIsEligible: Boolean,
    val usersOwnedContestTicketAmount: ContestTicketAmount,
    private val usersOwnedEventTicketAmount: EventTicketAmount,
    val usersOwnedClovers: CloverAmount,
) : VerificationState {

    override val completed get() = eligibilityRules
    override val requirements get() = failedEligibilityRules

    /**
     * isAfter is strict, so this is false at exactly start. It compares instants, so the zone of
     * start does not matter, and the result can change between calls as the clock moves.
     */
    fun hasStarted() = ZonedDateTime.now().isAfter(start)

    /**
     * Same strict comparison, so this is still false at exactly end.
     */
    fun hasEnded() = ZonedDateTime.now().isAfter(end)

    /**
     * True only after the draw, when the user holds at least one contest ticket and no event
     * tickets. For example, 3 contest tickets and 0 event tickets give true, while 3 and 1 give
     * false.
     */
    fun isEligibleForWinning(): Boolean {
        return isDrawn && hasOwnedContestTickets() && !hasOwnedEventTickets()
    }

    fun hasOwnedEventTickets(): Boolean {
        return usersOwnedEventTicketAmount.value > 0
    }

    fun hasOwnedContestTickets(): Boolean {
        return usersOwnedContestTicketAmount.value > 0
    }

    /**
     * Compares every constructor field, including the private event ticket amount. A new field
     * must be added here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contest) return false
        return if (id != other.id) false
        else if (event != other.event) false
        else if (prize != other.prize) false
        else if (start != other.start) false
        else if (end != other.end) false
        else if (draw != other.draw) false
        else if (isDrawn != other.isDrawn) false
        else if (eligibilityRules != other.eligibilityRules) false
        else if (failedEligibilityRules != other.failedEligibilityRules) false
        else if (rulesId != other.rulesId) false
        else if (userIsEligible != other.userIsEligible) false
        else if (usersOwnedContestTicketAmount != other.usersOwnedContestTicketAmount) false
        else if (usersOwnedEventTicketAmount != other.usersOwnedEventTicketAmount) false
        else usersOwnedClovers == other.usersOwnedClovers
    }

    /**
     * Must stay consistent with equals by hashing the same fields with the 31-multiplier fold,
     * with booleans counted as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + event.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + draw.hashCode()
        result = 31 * result + (if (isDrawn) 1 else 0)
        result = 31 * result + eligibilityRules.hashCode()
        result = 31 * result + failedEligibilityRules.hashCode()
        result = 31 * result + rulesId.hashCode()
        result = 31 * result + (if (userIsEligible) 1 else 0)
        result = 31 * result + usersOwnedContestTicketAmount.hashCode()
        result = 31 * result + usersOwnedEventTicketAmount.hashCode()
        result = 31 * result + usersOwnedClovers.hashCode()
        return result
    }

    override fun toString(): String {
        return "Contest(id=$id, event=$event, prize=$prize, start=$start, end=$end, draw=$draw, " +
                "isDrawn=$isDrawn, eligibilityRules=$eligibilityRules," +
                " failedEligibilityRules=$failedEligibilityRules, rulesId=$rulesId," +
                " userIsEligible=$userIsEligible, usersOwnedContestTicketAmount=$usersOwnedContestTicketAmount," +
                " usersOwnedEventTicketAmount=$usersOwnedEventTicketAmount," +
                " usersOwnedClovers=$usersOwnedClovers)"
    }

    /**
     * The value class wraps a String and serializes as the bare string, and the separate types
     * keep contest ids and rules ids from being mixed up at compile time.
     */
    @Serializable @JvmInline value class Id(val value: String)

    @Serializable @JvmInline value class RulesId(val value: String)
}
