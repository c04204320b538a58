/*
 * Gives identity ids their own type, separate from other strings.
 */
package app.account

@JvmInline
value class IdentityId(val value: String)
