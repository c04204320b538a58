/*
 * Actions dispatched to PrivateLinkViewModel: close, retry, or a page-loading change.
 */
package privatelink

sealed interface LinkAction {
    object CloseAction : LinkAction
    object RetryAction : LinkAction
    data class OnLoadingStatus(val loading: Boolean) : LinkAction
}
