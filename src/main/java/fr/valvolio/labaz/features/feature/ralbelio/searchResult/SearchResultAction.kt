/*
 * Defines the user events a search result screen can emit: singleton objects for actions with no
 * arguments, and data classes carrying either the terms contest type or the tapped organisation
 * card.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import ui.contentblock.OrganisationCardUiModel
import fr.valvolio.labaz.core.model.screen.TermsScreen

sealed class SearchResultAction {

    object RetryAction : SearchResultAction()
    object RefreshAction : SearchResultAction()
    data class OnHowTo(val contentId: TermsScreen.Type.Contest) : SearchResultAction()
    object BackAction : SearchResultAction()
    data class OnOrganisation(val organisationModel: OrganisationCardUiModel) : SearchResultAction()
    object CloseAction : SearchResultAction()
    object DismissAction : SearchResultAction()
}
