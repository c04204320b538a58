/*
 * Holds a postal address as four plain strings, compared by value.
 */
package app.model

data class Address(val name: String, val street: String, val place: String, val postalCode: String)
