package dialog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import ui.button.PrimaryButton

/**
 * Body of a list [LabazDialog]: the lazy-list items shown under its title and message, plus
 * [button], which puts the dialog's action button among them.
 */
@OptIn(ExperimentalFoundationApi::class)
class LabazDialogScope internal constructor(
    list: LazyListScope,
    private val actionLabel: String?,
    private val onActionClick: () -> Unit,
) : LazyListScope by list {

    /**
     * Adds the action button as the next item, labelled [label], else the dialog's action label,
     * else "OK". A tap runs [onClick], then the dialog's onActionClick.
     */
    fun button(label: String? = null, onClick: () -> Unit = {}) {
        val text = label ?: actionLabel
        val onAction = onActionClick
        item {
            PrimaryButton(
                text = text ?: stringResource(android.R.string.ok),
                onClick = {
                    onClick()
                    onAction()
                },
            )
        }
    }
}
