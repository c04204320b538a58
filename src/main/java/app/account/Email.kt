/*
 * Wraps an e-mail address whose string form is the bare address.
 */
package app.account

@JvmInline
value class Email(val value: String) {
    /**
     * Without this override, string templates would print Email(value=...) instead of the address.
     */
    override fun toString() = value
}
