/*
 * Enumerates six participation outcomes, including NONE alongside the success, error and pending
 * states.
 */
package drarorex.ui

enum class ParticipationState {
    SUCCESS, ERROR, DENIED, CONTEST_NOT_STARTED, WAITING_VALIDATION, NONE
}
