/*
 * Draw serves only to scope a serializable String-wrapping Id type.
 */
package fr.valvolio.labaz.core.model.wallet

import kotlinx.serialization.Serializable

class Draw {
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
