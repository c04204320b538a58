/*
 * Holds one user account as exchanged with the network layer: identity details, a birth date,
 * verification flags and email and notification preferences.
 */
package fr.valvolio.labaz.data.network.model

import java.time.LocalDate

/**
 * Only the last four fields are nullable and default to null, so they may be left out.
 */
data class RestAccount(
    val id: String,
    val enabled: Boolean,
    val email: String,
    val firstname: String,
    val lastname: String,
    val birthdate: LocalDate,
    val emailVerified: Boolean,
    val identityVerified: Boolean,
    val localizationVerified: Boolean,
    val informativeEmailEnabled: Boolean,
    val globalNotificationsEnabled: Boolean,
    val newsletterEnabled: Boolean,
    val phoneNumber: String? = null,
    val identityId: String? = null,
    val affiliationCode: String? = null,
    val affiliateCode: String? = null
)
