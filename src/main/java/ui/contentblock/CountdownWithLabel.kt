/*
 * Shows a status label above a live countdown to the model's end date, stacked and centered with
 * small spacing.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme as BaseTheme
import app.uikit.Strings
import app.uikit.typography.Title3
import countdown.countdownTo
import java.time.Duration
import java.time.Instant

@Composable
fun CountdownWithLabel(
    uiModel: CountdownUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BaseTheme.spacing.small),
    ) {
        // Computed from the wall clock at composition time; a positive value means the end date is
        // still ahead.
        val duration = Duration.between(
            Instant.now(),
            uiModel.endDate.toInstant(),
        )

        // A past end date selects the expired string, while an end date of exactly now gives zero,
        // which is not negative, so it shows remaining.
        val labelText = stringResource(
            when {
                // expired already
                duration.isNegative -> Strings.expired
                else -> Strings.remaining
            }
        )
        Title3(labelText, color = BaseTheme.colors.primary)

        // countdownTo passes each text it produces to this lambda, which draws it in the same
        // style as the label.
        uiModel.endDate.countdownTo(modifier = Modifier) {
            Title3(text = it, color = BaseTheme.colors.primary)
        }
    }
}
