package app.content

import fr.valvolio.labaz.core.model.grant.Grant

/**
 * A content block that displays a grant.
 *
 * @param grant The grant to display
 * @param amountPrefix The prefix to display before the amount
 * @param amountText The text to display for the amount
 * @param title The title to display
 * @param requirements The text to display for the requirements
 * @param description The text to display for the description
 * @param actionText The text on the action button
 * @param actionType The type of action to perform when the button is clicked
 */
data class GrantContentBlock(
    val grant: Grant,
    val amountPrefix: String?,
    val amountText: String,
    val title: String,
    val requirements: String,
    val description: String,
    val actionText: String,
    val actionType: GrantAction
) : ContentBlock {
    /**
     * The type of action to perform when the button is clicked.
     */
    sealed class GrantAction {
        /**
         * A log in action.
         * @param onSuccessRedirection The action to redirect to after the user logs in
         */
        data class LogIn(val onSuccessRedirection: ActionType?) : GrantAction()

        /**
         * A navigation action.
         * @param destination The destination to navigate to
         */
        data class Navigation(val destination: ActionType) : GrantAction()

        /**
         * A dismiss action.
         */
        object DismissAction : GrantAction()

        /**
         * A close action.
         */
        object CloseAction : GrantAction()
    }

    /**
     * The destination of a grant action.
     */
    enum class ActionType {
        /**
         * Destinations are shared by Navigation and LogIn. LogIn takes a nullable one, so a
         * successful log in may have no redirect.
         */
        ExternalLink,
        /**
         * Adding a constant breaks every exhaustive `when` expression over ActionType until the
         * new case is handled.
         */
        PartnerTicket
    }
}
