package action

/**
 * Actions of the activity locations screen of a partner.
 */
sealed class OrganisationAction {
    object PopBackStack : OrganisationAction()

    /**
     * Carries the address text the map app is asked to search for.
     */
    data class NavigateToMapApp(val url: String) : OrganisationAction()
}
