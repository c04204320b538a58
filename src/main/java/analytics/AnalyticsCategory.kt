/*
 * Lists the event categories for trackEvent. Only each constant's label is sent, so TelleTix is
 * reported as partner_offers.
 */
package analytics

internal enum class AnalyticsCategory(
    val label: String,
) {
    AccountDeletion("account_deletion"),
    CommunicationPreferences("communication_preferences"),
    Contest("contest"),
    Home("home"),
    TelleTix("partner_offers"),
    Profile("profile"),
    Navigation("navigation"),
    Notifications("notifications"),
    Onboarding("onboarding"),
    UpdateEmail("update_email"),
    UpdatePassword("update_password"),
    Wallet("wallet"),
}
