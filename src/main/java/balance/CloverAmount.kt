package balance

/**
 * A number of clovers.
 */
@JvmInline
value class CloverAmount(val value: Int)
