/*
 * Carries a phone number together with the emailOnly boolean flag.
 */
package fr.valvolio.labaz.data.network.model

data class UpdateContactPreferencesBody(
    val phoneNumber: String,
    val emailOnly: Boolean
)
