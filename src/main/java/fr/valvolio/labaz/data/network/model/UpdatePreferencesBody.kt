/*
 * Carries three booleans: global notifications, informative email and newsletter flags.
 */
package fr.valvolio.labaz.data.network.model

data class UpdatePreferencesBody(
    val globalNotificationsEnabled: Boolean,
    val informativeEmailEnabled: Boolean,
    val newsletterEnabled: Boolean
)
