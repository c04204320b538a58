package wallet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.LabazTheme
import app.uikit.typography.Body

/**
 * The message shown in place of a wallet section or tab that holds no ticket.
 */
@Composable
internal fun showNoTickets(message: String, modifier: Modifier = Modifier) {
    Body(
        text = message,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = LabazTheme.spacing.medium),
        color = LabazTheme.colors.secondaryText,
        textAlign = TextAlign.Center,
    )
}
