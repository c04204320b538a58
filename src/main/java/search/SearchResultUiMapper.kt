/*
 * Combines a grant card state and an organisations list state into one search result UI model. The
 * count label, the footer button and the pagination status are all derived from the organisations
 * state alone, while the grant state passes through unchanged. The built model is logged verbosely
 * before it is returned.
 */
package search

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import app.logging.Logger
import app.logging.OffsetList
import app.search.ui.SearchResultUiModel
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import resources.IconRes
import resources.R
import javax.inject.Inject
import ui.contentblock.ContentBlockUiModel
import uimodel.ContentStatus
import uimodel.StatusUiModel

class SearchResultUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
) {
    fun map(
        grantState: ContentStatus<GrantBalanceCardUiModel>,
        organisationsState: ContentStatus<OffsetList<ContentBlockUiModel>>
    ): SearchResultUiModel {
        // expectedSize is passed twice: once to pick the plural form and once as the format
        // argument, so 3 selects the "other" form and shows 3. Any state that is not loaded yields
        // an empty label.
        val resultLabel =
            if (organisationsState is ContentStatus.LoadedState) {
                context.resources.getQuantityString(
                    R.plurals.searchResultsCount,
                    organisationsState.content.expectedSize,
                    organisationsState.content.expectedSize
                )
            } else {
                ""
            }

        val buttonIcon =
            IconRes.edit
        val buttonLabel = context.getString(R.string.search_result_button)

        // A list that is loaded and filled maps to the loading status, and an error state maps to
        // a retryable error. Every other case, including loaded but not filled, maps to the empty
        // status.
        val status =
            if (organisationsState is ContentStatus.LoadedState && organisationsState.content.isFilled) {
                StatusUiModel.LoadingStatus
            } else {
                if (organisationsState is ContentStatus.ErrorState) {
                    StatusUiModel.ErrorStatus(
                        context.getString(R.string.expired_ticket_error),
                        IconRes.error,
                        canRetry = true
                    )
                } else {
                    StatusUiModel.EmptyStatus
                }
            }

        return SearchResultUiModel(
            grantCardState = grantState,
            organisations = organisationsState,
            resultLabel = resultLabel,
            footerButtonLabel = buttonLabel,
            footerButtonImage = buttonIcon,
            paginationWaiter = status
        ).also { logger.logVerbose("SEARCH, returning uimodel $it") }
    }
}
