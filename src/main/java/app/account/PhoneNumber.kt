/*
 * Gives phone numbers their own type, separate from other strings.
 */
package app.account

@JvmInline
value class PhoneNumber(val value: String)
