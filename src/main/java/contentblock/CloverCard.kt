/*
 * Renders the referral card from a CloverCardUiModel: one themed card holding a column with the
 * clover count row, the code line and the share button. The composable keeps no state of its own,
 * so copying and sharing happen only through the caller's lambdas.
 */
package contentblock

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme as AppTheme
import app.ui.card.LabazCard as AppCard
import app.uikit.R
import app.uikit.typography.Body
import app.uikit.typography.Title2
import ui.button.PrimaryButton
import ui.contentblock.CloverCardSingletons
import ui.contentblock.CloverCardUiModel

/**
 * Referral card: the clovers earned, the referral code (a tap on it calls onCopyClick), and a
 * button that shares the code (onShareClick; the share text is the model's shareText).
 */
@Composable
fun CloverCard(
    uiModel: CloverCardUiModel,
    onShareClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCopyClick: () -> Unit = {},
) {
    AppCard(
        modifier = modifier,
        backgroundColor = AppTheme.colors.cardBackground,
    ) {
        Column(
            Modifier.padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.iconTextGap),
            ) {
                CloverCardSingletons.iconTextContent()
                // cloverNb is passed twice: once to pick the locale's plural form and once as the
                // format argument. So a count of 1 gives the singular text with 1 in it.
                Title2(text = pluralStringResource(R.plurals.clover_card_count, uiModel.cloverNb, uiModel.cloverNb))
            }
            // Only this text line takes the tap, not the whole card. onCopyClick defaults to a
            // no-op, so without a caller-supplied handler the line is clickable but does nothing.
            Body(text = stringResource(R.string.clover_card_code, uiModel.code), modifier = Modifier.clickable(onClick = onCopyClick))
            PrimaryButton(onClick = onShareClick, content = CloverCardSingletons.primaryButtonContent)
        }
    }
}
