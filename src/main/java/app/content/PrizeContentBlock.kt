/*
 * Describes a prize as a ContentBlock; its zoned draw date is optional.
 */
package app.content

import java.time.ZonedDateTime

data class PrizeContentBlock(
    val title: String,
    val body: String,
    val drawDate: ZonedDateTime?
) : ContentBlock
