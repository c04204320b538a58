package fr.valvolio.labaz.core.model.grant

import app.partner.Partner
import app.verification.UserVerification
import app.verification.VerificationState
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * A grant.
 *
 * @property id The unique identifier of the grant.
 * @property totalAmount The total amount of the grant.
 * @property remainingAmount The amount remaining in the grant.
 * @property category The category the grant is applied on.
 * @property additionalContent Optional additional content in case of the Contest grant.
 * @property eligibilityRules The set of verifications that make the user eligible.
 * @property failedEligibilityRules The set of verifications that make the user ineligible.
 */
class Grant(
    val id: Id,
    val totalAmount: EuroAmount,
    val remainingAmount: EuroAmount,
    val partner: Partner,
    private val eligibilityRules: Set<UserVerification>,
    private val failedEligibilityRules: Set<UserVerification>?,
    val category: String,
    val additionalContent: AdditionalContent?
) : VerificationState {

    /**
     * The VerificationState view reads the private sets directly: eligibility rules become
     * completed and failed rules become requirements, which may be null.
     */
    override val completed get() = eligibilityRules
    override val requirements get() = failedEligibilityRules

    /**
     * Compares every constructor value, reading the private sets through completed and
     * requirements. Any field added here must also go into hashCode, or equal grants could hash
     * differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Grant) return false

        if (id != other.id) return false
        if (totalAmount != other.totalAmount) return false
        if (remainingAmount != other.remainingAmount) return false
        if (partner != other.partner) return false
        if (completed != other.completed) return false
        if (requirements != other.requirements) return false
        if (category != other.category) return false
        if (additionalContent != other.additionalContent) return false

        return true
    }

    /**
     * Folds the same fields as equals, in the same order, with a multiplier of 31. Int overflow
     * wraps silently, which is harmless for hashing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + remainingAmount.hashCode()
        result = 31 * result + partner.hashCode()
        result = 31 * result + completed.hashCode()
        // A null set hashes as 0, as does an empty set, so the two collide even though equals
        // keeps them apart.
        result = 31 * result + (requirements?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + (additionalContent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Grant(" +
            "id=$id, " +
            "totalAmount=$totalAmount, " +
            "remainingAmout=$remainingAmount, " +
            "partner=$partner, " +
            "eligibilityRules=$completed, " +
            "failedEligibilityRules=$requirements, " +
            "category=$category, " +
            "additionalContent=$additionalContent" +
        ")"
    }

    /**
     * Optional additional content in case of the Contest grant.
     *
     * @property id The unique identifier of the content.
     * @property label A label for the content.
     */
    class AdditionalContent(
        val id: TermsScreen.Type.Contest,
        val label: String
    ) {

        /**
         * Two contents match only when both the contest id and the label match. The hashCode below
         * uses the same pair.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdditionalContent) return false

            if (id != other.id) return false
            if (label != other.label) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + label.hashCode()
            return result
        }

        override fun toString(): String {
            return "AdditionalContent(id=$id, label=$label)"
        }
    }

    /**
     * The unique identifier of a [Grant].
     */
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
