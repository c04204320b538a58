/*
 * Required versus completed verifications, and whether every requirement is met.
 */
package app.verification

interface VerificationState {

    val requirements: Set<UserVerification>?
    val completed: Set<UserVerification>

    fun hasRequirements(): Boolean = requirements != null

    /**
     * Null requirements give false; an empty requirement set gives true.
     */
    fun isComplete() = requirements
        ?.minus(completed)
        ?.isEmpty() ?: false
}
