/*
 * Lists the actions that trackEvent can report. The label string is what gets sent as the event
 * action, not the constant name, so renaming a constant leaves reported data unchanged while
 * editing a label changes it.
 */
package analytics

/**
 * Constant names and labels can differ. For example, ButtonContestTerms sends button_legal_notice,
 * CardPass sends card_ticket, and SectionTelleTix sends tab_partner_offers, so search by label
 * when matching reports.
 */
internal enum class AnalyticsAction(
    val label: String,
) {
    ButtonCancel("button_cancel"),
    ButtonClose("button_close"),
    ButtonCloseModal("button_close_modal"),
    ButtonConfirm("button_confirm"),
    ButtonCopyReferral("button_copy_referral"),
    ButtonContestTerms("button_legal_notice"),
    ButtonLogIn("button_login"),
    ButtonLogInError("button_login_error"),
    ButtonNext("button_next"),
    ButtonNotifications("button_notifications"),
    ButtonProfile("button_profile"),
    ButtonRegister("button_register"),
    ButtonRegisterOk("button_register_ok"),
    ButtonRegisterOkError("button_register_ok_error"),
    ButtonShareReferral("button_share_referral"),
    ButtonSkip("button_skip"),
    CardContest("card_contest"),
    CellDeleteAccount("cell_delete_account"),
    CellLogOut("cell_logout"),
    CardPass("card_ticket"),
    CellTerms("cell_legal_notice"),
    CellUpdateCommunicationPreferences("cell_update_communication_preferences"),
    CellUpdateEmail("cell_update_email"),
    CellUpdatePassword("cell_update_password"),
    SectionGrants("tab_grants"),
    SectionHome("tab_home"),
    SectionTelleTix("tab_partner_offers"),
    SectionWallet("tab_wallet"),
    Tab("tab"),
    ToggleIdfMail("toggle_idf_mail"),
    ToggleLabazMail("toggle_labaz_mail"),
    TogglePush("toggle_push"),
}
