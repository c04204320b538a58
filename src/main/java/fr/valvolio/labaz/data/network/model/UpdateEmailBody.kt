/*
 * Carries a single email string as its only field.
 */
package fr.valvolio.labaz.data.network.model

data class UpdateEmailBody(val email: String)
