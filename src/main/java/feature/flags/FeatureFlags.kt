/*
 * Holds five on or off switches fixed when the object is built and exposes each through a
 * read-only is...Enabled property; the data class's equality, hashing and copy work on the private
 * constructor values.
 */
package feature.flags

data class FeatureFlags(
    private val notificationsAreEnabled: Boolean,
    private val deleteAccountIsEnabled: Boolean,
    private val changePasswordIsEnabled: Boolean,
    private val cloversAreEnabled: Boolean,
    private val grantsAreEnabled: Boolean,
) {
    val isNotificationsEnabled: Boolean
        get() = notificationsAreEnabled

    val isDeleteAccountEnabled: Boolean
        get() = deleteAccountIsEnabled

    val isChangePasswordEnabled: Boolean
        get() = changePasswordIsEnabled

    val isCloversEnabled: Boolean
        get() = cloversAreEnabled

    val isGrantsEnabled: Boolean
        get() = grantsAreEnabled
}
