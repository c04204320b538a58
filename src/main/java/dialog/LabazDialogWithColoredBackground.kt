/*
 * Shows a modal dialog on the primary colour. The caller's LazyListScope content goes between a
 * fixed heading item and a fixed confirm item, so content can add items only between them, never
 * before the heading or after the button. Button colours are inverted so the button stays visible
 * on the coloured surface.
 */
package dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import app.theme.LabazTheme
import app.uikit.typography.Title2
import ui.button.PrimaryButton

/**
 * The app's dialog on the primary colour: [text] as its heading, the items [content] adds, then
 * the [confirmText] button, which calls [onConfirm]. Back and taps outside call [onDismiss].
 */
@Composable
fun LabazDialogWithColoredBackground(
    text: String,
    confirmText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: LazyListScope.() -> Unit,
) {
    Dialog(onDismissRequest = onDismiss) {
        // The Surface sets onPrimary as the content colour, so children that read
        // LocalContentColor and set no colour of their own draw in onPrimary.
        Surface(
            modifier = modifier,
            shape = LabazTheme.shapes.mediumCorners,
            color = LabazTheme.colors.primary,
            contentColor = LabazTheme.colors.onPrimary,
        ) {
            // The colours are swapped relative to the surface: an onPrimary fill with primary
            // text. A primary-filled button would blend into the primary background.
            val buttonColors = ButtonDefaults.buttonColors(
                backgroundColor = LabazTheme.colors.onPrimary,
                contentColor = LabazTheme.colors.primary,
            )
            LazyColumn(
                contentPadding = PaddingValues(LabazTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item { Title2(text = text, textAlign = TextAlign.Center) }
                // Caller items are emitted here, so they always sit after the heading and before
                // the confirm button.
                content()
                item { PrimaryButton(text = confirmText, onClick = onConfirm, colors = buttonColors) }
            }
        }
    }
}
