/*
 * User events the onboarding screen sends: log in, skip login, or change page.
 */
package fr.valvolio.labaz.features.feature.onboarding

sealed class OnboardingAction {
    object LoginAction : OnboardingAction()
    object PostponeLoginAction : OnboardingAction()
    data class OnPageChange(val page: Int) : OnboardingAction()
}
