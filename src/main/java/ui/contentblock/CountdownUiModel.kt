/*
 * Carries the moment that a countdown content block counts down to.
 */
package ui.contentblock

import java.time.ZonedDateTime

data class CountdownUiModel(
    val endDate: ZonedDateTime,
) : ContentBlockUiModel
