package model

import java.time.ZonedDateTime

/**
 * An entry that may carry an availability expiry.
 */
interface AvailabilityWindow {
    /**
     * Null means the entry has no expiry.
     */
    val availableUntil: ZonedDateTime?

    object NoExpiry : AvailabilityWindow {
        // Shared instance for entries that never expire.
        override val availableUntil: ZonedDateTime? = null
    }
}
