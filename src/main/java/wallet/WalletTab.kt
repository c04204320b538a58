/*
 * Defines two wallet tab values, ACTIVE and EXPIRED, as enum constants.
 */
package wallet

internal enum class WalletTab { ACTIVE, EXPIRED }
