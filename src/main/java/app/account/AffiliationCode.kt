/*
 * Gives affiliation codes their own type, distinct from plain strings.
 */
package app.account

@JvmInline
value class AffiliationCode(val value: String)
