/*
 * Carries one zoned end date-time as a content block, compared by value.
 */
package app.content

import java.time.ZonedDateTime

data class CountdownContentBlock(val endDate: ZonedDateTime) : ContentBlock
