package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title2

/**
 * The app's dialog as a list: an optional [title] and [message], the items [content] adds, then,
 * when [actionLabel] is set, the action button. The action button (and any
 * [LabazDialogScope.button]) calls [onActionClick]; back and taps outside call [onDismissRequest].
 */
@Composable
fun LabazDialog(
    title: String? = null,
    message: String? = null,
    actionLabel: String? = null,
    onActionClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: LabazDialogScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            modifier = modifier,
            shape = LabazTheme.shapes.mediumCorners,
            color = LabazTheme.colors.background,
        ) {
            LazyColumn(
                contentPadding = PaddingValues(LabazTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (title != null) {
                    item { Title2(text = title, color = LabazTheme.colors.primaryText, textAlign = TextAlign.Center) }
                }
                if (message != null) {
                    item { Body(text = message, color = LabazTheme.colors.secondaryText, textAlign = TextAlign.Center) }
                }
                val scope = LabazDialogScope(this, actionLabel, onActionClick)
                scope.content()
                if (actionLabel != null) {
                    scope.button()
                }
            }
        }
    }
}

/**
 * The app's dialog with free content: [labazDialogScope] is laid out in a centred column, its
 * children [spacing] apart, on [backgroundColor]. Back and taps outside call [onDismissRequest];
 * the buttons the content holds carry their own callbacks.
 */
@Composable
fun LabazDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = LabazTheme.colors.background,
    spacing: Dp = LabazTheme.spacing.medium,
    labazDialogScope: @Composable ColumnScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(
            modifier = modifier,
            shape = LabazTheme.shapes.mediumCorners,
            color = backgroundColor,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(LabazTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(spacing),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = labazDialogScope,
            )
        }
    }
}
