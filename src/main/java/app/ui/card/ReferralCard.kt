/*
 * Shows a fixed referral promotion inside a HighlightCard: a centred three-line headline above a
 * SHARE button. The text and the button's action are hard-coded, and the only parameter is
 * modifier.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.typography.LargeTitle as Display3
import ui.button.PrimaryButton as FillButton

@Composable
fun ReferralCard(
    modifier: Modifier = Modifier,
) {
    HighlightCard(
        modifier = modifier,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // The explicit \n breaks fix the three lines. "$10" stays literal text, because a
            // Kotlin string template needs an identifier or a brace after $, not a digit. The
            // colour is onPrimary, not primaryText.
            Display3(
                text = "Earn $10\nfor every new\nfriend.",
                textAlign = TextAlign.Center,
                color = LabazTheme.colors.onPrimary,
            )

            Spacer(Modifier.height(24.dp))

            FillButton(
                text = "SHARE",
                onClick = {},
            )
        }
    }
}
