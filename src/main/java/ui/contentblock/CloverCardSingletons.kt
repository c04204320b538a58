/*
 * Holds reusable composable lambdas for the clover card: a button label paired with a share icon,
 * a tinted clover icon, and a card preview. Because they are properties of an object, each lambda
 * is created once and every caller shares the same instance.
 */
package ui.contentblock

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import contentblock.CloverCard
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.uikit.R
import app.uikit.typography.Callout

internal object CloverCardSingletons{

    /**
     * Runs in a RowScope, so it belongs in a Row-based slot such as a button's content; the label
     * sits 12 dp before the share icon.
     */
    val primaryButtonContent : @Composable RowScope.() -> Unit = {
        val giveCloverDescription = stringResource(id = R.string.clover_card_button_description)
        Callout(
            text = stringResource(id = R.string.clover_card_button),
            modifier = Modifier.semantics {
                // The string is read before the semantics block because stringResource is
                // composable and that block is not; the icon's null description keeps it from
                // being announced separately.
                contentDescription = giveCloverDescription
            }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Icon(
            imageVector = Icons.Default.Share,
            contentDescription = null
        )
    }

    /**
     * Unlike the button content, this icon carries its own description and takes the theme's
     * primary colour.
     */
    val iconTextContent : @Composable () -> Unit = {
        val contentDescription = stringResource(id = R.string.clover_card_icon_description)
        Icon(
            painter = painterResource(id = R.drawable.clover_card_icon),
            contentDescription = contentDescription,
            tint = AppTheme.colors.primary
        )
    }

    /**
     * Uses fixed sample data and a no-op share click.
     */
    val shareCardContent : @Composable () -> Unit = {
        CloverCard(uiModel = CloverCardUiModel(cloverNb = 10, code = "HAHDDIIOO", shareText = ""), onShareClick = {})
    }
}
