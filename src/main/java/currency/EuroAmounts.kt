package currency

import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlin.math.roundToInt

/**
 * This many whole euros: `20.euros` is 2000 cents.
 */
val Int.euros: EuroAmount
    get() = EuroAmount(this * 100)

/**
 * This many euros, to the nearest cent: `0.01.euros` is 1 cent.
 */
val Double.euros: EuroAmount
    get() = EuroAmount((this * 100).roundToInt())
