package balance

/**
 * A number of tickets for a contest's draw.
 */
@JvmInline
value class ContestTicketAmount(val value: Int)
