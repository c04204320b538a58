package countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.ZonedDateTime

/**
 * Live countdown to this date, shown as one text per unit ("05 Jours", "03 Heures", "12 Minutes")
 * through [content], laid out by [Countdown] and refreshed as it ticks.
 */
@Composable
fun ZonedDateTime.countdownTo(
    modifier: Modifier = Modifier,
    content: @Composable (String) -> Unit,
) {
    Countdown(endDate = this, modifier = modifier) { card ->
        content("${card.remainingTime} ${card.timeUnit}")
    }
}
