/*
 * Holds the number of clovers in a wallet as one integer sum.
 */
package fr.valvolio.labaz.data.network.model

data class RestClover(
    val sum: Int
)
