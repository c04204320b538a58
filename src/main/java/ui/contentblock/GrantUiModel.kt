/*
 * Holds display data for one grant. Its sealed Action chooses the button: log in with an optional
 * follow-up Destination, navigate, or show unavailable text.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.grant.Grant

data class GrantUiModel(
    val id: Grant.Id,
    val title: String,
    val description: String,
    val requirements: String,
    val amountHeader: String?,
    val amount: String,
    val action: Action,

    val logo: Int?,
    val picture: Int,
) : ContentBlockUiModel {

    sealed class Action {
        abstract val text: String

        data class LogIn(override val text: String, val onSuccessDestination: Destination?) : Action()
        data class Navigation(override val text: String, val destination: Destination) : Action()
        data class Unavailable(override val text: String) : Action()
    }

    enum class Destination {
        Detail, Partner,
    }

    /**
     * amountHeader is appended right after the title with no space, and a null header adds
     * nothing.
     */
    fun subventionSummary() =
        "Subvention $title${amountHeader ?: ""} $amount, $requirements, $description, ${action.text}"

}
