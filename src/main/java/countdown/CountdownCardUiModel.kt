/*
 * Pairs the unit label and remaining-time text that each countdown card shows.
 */
package countdown

import androidx.compose.runtime.Stable

@Stable
data class CountdownCardUiModel(
    val timeUnit: String,
    val remainingTime: String,
)
