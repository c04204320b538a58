/*
 * Renders a countdown as three cards for days, hours and minutes, plus one spoken description for
 * accessibility. The ZonedDateTime overload turns the target into an Instant and keeps a
 * remaining-time State that produceDurationFromNow refreshes on a fixed minute interval. It splits
 * that time into components, zero-pads them and passes the strings to the string overload. That
 * overload parses them back to integers for the plural description and calls the card lambda once
 * per unit inside a spaced Row.
 */
package countdown

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.uikit.R
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toKotlinDuration

/**
 * A presentational countdown composable that lays out cards for days, hours and minutes in a row. Accepts a render
 * callback. Callers should pass already-formatted strings.
 */
@Composable
fun Countdown(
    days: String,
    hours: String,
    minutes: String,
    modifier: Modifier = Modifier,
    spaceBetween: Dp = 8.dp,
    card: @Composable RowScope.(CountdownCardUiModel) -> Unit,
) {
    // Unparseable text counts as 0 here but is still shown unchanged on the cards; padded values
    // such as "07" parse to 7.
    val contentDescription = buildContentDescription(
        days.toIntOrNull() ?: 0,
        hours.toIntOrNull() ?: 0,
        minutes.toIntOrNull() ?: 0,
    )

    Row(
        modifier = modifier.clearAndSetSemantics {
            this.contentDescription = contentDescription
        },
        horizontalArrangement = Arrangement.spacedBy(spaceBetween),
    ) {
        card(CountdownCardUiModel(stringResource(R.string.days), days))
        card(CountdownCardUiModel(stringResource(R.string.hours), hours))
        card(CountdownCardUiModel(stringResource(R.string.minutes), minutes))
    }
}

/**
 * Countdown composable that computes and renders a live countdown to `endDate`.
 *
 * parameters:
 *  - `endDate`: the target date/time to count down to.
 *  - `tickMultiplier`: number of minutes between updates of the remaining time (defaults to 3).
 *  - `modifier`: passed to the root Row; `spaceBetween` controls horizontal spacing.
 *  - `card`: composable used to render each card (days, hours, minutes).
 */
@Composable
fun Countdown(
    endDate: ZonedDateTime,
    modifier: Modifier = Modifier,
    tickMultiplier: Int = 3,
    spaceBetween: Dp = 8.dp,
    card: @Composable RowScope.(CountdownCardUiModel) -> Unit,
) {
    val endInstant = endDate.toInstant()

    // With the default multiplier of 3 the delay is 3 minutes, so the minutes shown can lag real
    // time by up to that long.
    val delayEvery = 1.minutes * tickMultiplier

    val timeLeft by produceDurationFromNow(endInstant, delayEvery)

    // Seconds and nanoseconds are dropped: 1 day 5 h 7 min 40 s gives "01", "05", "07".
    timeLeft.toKotlinDuration().toComponents { days, hours, minutes, _, _ ->
        Countdown(
            days = padTwoDigits(days.toString()),
            hours = padTwoDigits(hours.toString()),
            minutes = padTwoDigits(minutes.toString()),
            modifier = modifier,
            spaceBetween = spaceBetween,
            card = card,
        )
    }
}

private fun padTwoDigits(s: String): String {
    // Only pads and never truncates, so 120 days stays "120".
    return s.padStart(2, '0')
}

@Composable
private fun buildContentDescription(days: Int, hours: Int, minutes: Int): String {
    val daysText = pluralStringResource(R.plurals.days, days, days)
    val hoursText = pluralStringResource(R.plurals.hours, hours, hours)
    val minutesText = pluralStringResource(R.plurals.minutes, minutes, minutes)
    // Joins the three plural phrases with commas and a final period, and the result is substituted
    // into a formatted resource.
    val unformattedContentDescription = listOf(daysText, hoursText, minutesText).joinToString(", ", postfix = ".")
    return stringResource(R.string.minutes_description, unformattedContentDescription)
}

private fun computeRemaining(targetInstant: Instant): Duration {
    val remaining = Duration.between(Instant.now(), targetInstant)
    // A target in the past yields ZERO, which shows all zeros and also keeps the refresh loop from
    // running.
    return if (remaining.isNegative) Duration.ZERO else remaining
}

@Composable
private fun produceDurationFromNow(targetInstant: Instant, delayEvery: kotlin.time.Duration): State<Duration> {
    // The producer has no keys, so it launches once; reading the target through this updated state
    // lets each tick use the latest target without restarting the loop.
    val currentTargetInstant by rememberUpdatedState(targetInstant)
    return produceState(
        initialValue = computeRemaining(currentTargetInstant),
    ) {
        // Stops once zero is reached, so no coroutine keeps waking after the countdown ends; the
        // first recompute comes only after one full delay.
        while (value > Duration.ZERO) {
            delay(delayEvery)
            value = computeRemaining(currentTargetInstant)
        }
    }
}
