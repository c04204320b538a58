/*
 * Carries a single phoneNumber string as its only field.
 */
package fr.valvolio.labaz.data.network.model

data class UpdatePhoneNumberBody(val phoneNumber: String)
