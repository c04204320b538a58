package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.logging.Logger

/**
 * Base of the screens' view models. Keeps the [logger] and the [savedStateHandle] (which holds the
 * navigation arguments) for the subclasses, and takes the user's actions of type [A] through
 * [onAction].
 */
abstract class BaseViewModel<A>(
    protected val logger: Logger,
    protected val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Handles one action sent by the screen. A view model whose screen sends no action keeps this
     * default, which only logs the action.
     */
    open fun onAction(action: A) {
        logger.logDebug("${this::class.simpleName} ignores $action")
    }
}
