/*
 * Converts between text and EuroAmount values held in cents. Parsing strips euro signs, splits on
 * the locale's separator and adds euros and cents; formatting picks a French layout (comma, symbol
 * after) or an English one (dot, symbol before).
 */
package app.ui.converters

import fr.valvolio.labaz.core.model.unit.EuroAmount
import java.util.Locale

fun EuroAmount.Companion.decimalSeparator(locale: Locale = Locale.FRENCH): Char =
    when (locale) {
        Locale.FRENCH -> ','
        else -> '.'
    }

fun EuroAmount.Companion.parse(
    amount: String,
    locale: Locale = Locale.FRENCH,
): EuroAmount? {
    val cleanedAmount = amount.filterNot { it == '€' }

    // Example: "12,5€" becomes "12,5", splits to ["12","5"], giving 12 euros and "50" cents, so
    // 1250. A blank euro part counts as 0, a non-numeric one returns null, and digits past the
    // second decimal are dropped.
    val split = cleanedAmount.split(decimalSeparator(locale))
    val euros = split.first().let {
        when {
            it.isNullOrBlank() -> "0"
            else -> it
        }.toIntOrNull() ?: return null
    }

    // A single decimal digit stands for tens of cents
    val cents = split.getOrNull(1)?.take(2)?.padEnd(2, '0')?.toIntOrNull() ?: 0
    return EuroAmount(euros * 100 + cents)
}

/** [Int] must represent an amount in cents */
internal fun Int.format(
    forceCents: Boolean = false,
    displaySymbol: Boolean = true,
    locale: Locale = Locale.FRENCH,
): String = when (locale) {
    Locale.FRENCH -> formatFrench(forceCents, displaySymbol)
    else -> formatEnglish(forceCents, displaySymbol)
}

/** [Int] must represent an amount in cents */
private fun Int.formatEnglish(
    forceCents: Boolean = false,
    displaySymbol: Boolean = true,
): String {
    val euroSymbol = if (displaySymbol) "€" else ""
    val amount = EuroAmount(this)
    // Whole amounts omit cents unless forceCents is set.
    return if (!forceCents && this % 100 == 0) {
        "$euroSymbol${amount.inEuros}"
    } else {
        "$euroSymbol${amount.inEuros}.${amount.paddedOnlyCents}"
    }
}

/** [Int] must represent an amount in cents */
private fun Int.formatFrench(
    forceCents: Boolean = false,
    displaySymbol: Boolean = true,
): String {
    val euroSymbol = if (displaySymbol) "€" else ""
    val amount = EuroAmount(this)
    // The symbol follows a narrow no-break space (U+202F), so number and symbol stay together.
    return if (!forceCents && this % 100 == 0) {
        "${amount.inEuros}\u202f$euroSymbol"
    } else {
        "${amount.inEuros},${amount.paddedOnlyCents}\u202f$euroSymbol"
    }
}
