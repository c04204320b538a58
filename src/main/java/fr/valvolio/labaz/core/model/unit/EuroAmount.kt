/*
 * Holds a money amount as a whole number of cents, with cent-based arithmetic, ordering, and a
 * text form led by the euro sign.
 */
package fr.valvolio.labaz.core.model.unit

import kotlinx.serialization.Serializable
import kotlin.math.abs

@JvmInline
@Serializable
value class EuroAmount(val inCents: Int) : Comparable<EuroAmount> {

    /**
     * Integer division truncates toward zero, so -250 cents gives -2, not -3.
     */
    val inEuros: Int get() = inCents / 100

    /**
     * abs turns the negative remainder -250 % 100 = -50 into 50.
     */
    private val onlyCents: Int get() = abs(inCents % 100)

    val paddedOnlyCents: String get() = onlyCents.toString().padStart(2, '0')

    operator fun minus(other: EuroAmount): EuroAmount =
        EuroAmount(inCents - other.inCents)

    operator fun plus(other: EuroAmount): EuroAmount =
        EuroAmount(inCents + other.inCents)

    override fun compareTo(other: EuroAmount): Int =
        inCents.compareTo(other.inCents)

    override fun toString(): String {
        // The sign is added separately because inEuros is 0 for -5 cents, so -5 prints as €-0.05.
        val sign = if (inCents < 0) "-" else ""
        return "\u20AC${sign}${abs(inEuros)}.${paddedOnlyCents}"
    }

    companion object {

        const val symbol = '\u20AC'
    }
}
