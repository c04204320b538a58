package tickets

/**
 * A number of event tickets won in a contest's draw.
 */
@JvmInline
value class EventTicketAmount(val value: Int)
