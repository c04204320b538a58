/*
 * Maps R.string ids to Kotlin names in one object, so composables such as DeniedDialog,
 * NotStartedDialog and ValidatedDialog fetch their texts with
 * stringResource(LabelRes.contestDeniedTitle) and the like. Each field only aliases an id; wording
 * and translations live in the string resources. Fields stay in ASCII order of their names, which
 * puts the capitalised ones first and each underscore name after its camelCase neighbours.
 * @StringRes lets lint flag a field passed where another kind of resource id is expected.
 */
package res

import androidx.annotation.StringRes
import fr.valvolio.labaz.R

/**
 * Texts of the screens: titles, buttons, messages and dialogs.
 */
object LabelRes {
    /**
     * The capitalised names run from here to ValidationMessage; apart from the naming they work
     * like the others.
     */
    @StringRes
    val Confirm = R.string.confirm

    @StringRes
    val InvalidAmount = R.string.invalid_amount

    @StringRes
    val SelectAmount = R.string.select_amount

    @StringRes
    val SelectAmountDescription = R.string.select_amount_description

    /**
     * Validate, ValidationDetail and ValidationMessage are three distinct resources despite the
     * shared stem.
     */
    @StringRes
    val Validate = R.string.validate

    @StringRes
    val ValidationDetail = R.string.validation_detail

    @StringRes
    val ValidationMessage = R.string.validation_message

    @StringRes
    val accountSectionTitle = R.string.account_section_title

    /**
     * account_age keeps the resource's own snake_case name; sorting puts it after
     * accountSectionTitle.
     */
    @StringRes
    val account_age = R.string.account_age

    /**
     * The category ids come as a reset label plus a title and subtitle for each of three facets:
     * activity, location and structure.
     */
    @StringRes
    val categoryResetSearchLabel = R.string.category_reset_search_label

    @StringRes
    val categorySubtitleActivity = R.string.category_subtitle_activity

    @StringRes
    val categorySubtitleLocation = R.string.category_subtitle_location

    @StringRes
    val categorySubtitleStructure = R.string.category_subtitle_structure

    @StringRes
    val categoryTitleActivity = R.string.category_title_activity

    @StringRes
    val categoryTitleLocation = R.string.category_title_location

    @StringRes
    val categoryTitleStructure = R.string.category_title_structure

    /**
     * DeniedDialog reads this action id and the title below; NotStartedDialog and ValidatedDialog
     * read the contestNotStarted and contestValidated pairs the same way.
     */
    @StringRes
    val contestDeniedAction = R.string.contest_denied_action

    @StringRes
    val contestDeniedTitle = R.string.contest_denied_title

    @StringRes
    val contestNotStartedAction = R.string.contest_not_started_action

    @StringRes
    val contestNotStartedTitle = R.string.contest_not_started_title

    /**
     * Generic contest participation messages; the MeltEvan variants are the melteVanParticipation
     * ids further down, which add a validated message.
     */
    @StringRes
    val contestParticipationDeniedMessage = R.string.contest_participation_denied_message

    @StringRes
    val contestParticipationNotStartedMessage = R.string.contest_participation_not_started_message

    @StringRes
    val contestValidatedAction = R.string.contest_validated_action

    /**
     * The validated texts are split into first, second and third parts, with the result date as a
     * separate id.
     */
    @StringRes
    val contestValidatedFirstText = R.string.contest_validated_first_text

    @StringRes
    val contestValidatedResultDate = R.string.contest_validated_result_date

    @StringRes
    val contestValidatedSecondText = R.string.contest_validated_second_text

    @StringRes
    val contestValidatedThirdText = R.string.contest_validated_third_text

    @StringRes
    val contestValidatedTitle = R.string.contest_validated_title

    /**
     * Not the same resource as waitingValidationMessage or waitingValidationTitle near the end.
     */
    @StringRes
    val contestWaitingValidationText = R.string.contest_waiting_validation_text

    /**
     * These four keep the resource names verbatim; the intro and winning parts each have a header
     * and an info id.
     */
    @StringRes
    val contest_view_result_default_intro_header = R.string.contest_view_result_default_intro_header

    @StringRes
    val contest_view_result_default_intro_info = R.string.contest_view_result_default_intro_info

    @StringRes
    val contest_view_result_default_winning_header = R.string.contest_view_result_default_winning_header

    @StringRes
    val contest_view_result_default_winning_info = R.string.contest_view_result_default_winning_info

    /**
     * The criteria ids mirror the category triplets, adding a search hint per facet; the around-me
     * label stands apart.
     */
    @StringRes
    val criteriaAroundMeLabel = R.string.criteria_around_me_label

    @StringRes
    val criteriaHintActivity = R.string.criteria_hint_activity

    @StringRes
    val criteriaHintLocation = R.string.criteria_hint_location

    @StringRes
    val criteriaHintStructure = R.string.criteria_hint_structure

    @StringRes
    val criteriaSubtitleActivity = R.string.criteria_subtitle_activity

    @StringRes
    val criteriaSubtitleLocation = R.string.criteria_subtitle_location

    @StringRes
    val criteriaSubtitleStructure = R.string.criteria_subtitle_structure

    @StringRes
    val criteriaTitleActivity = R.string.criteria_title_activity

    @StringRes
    val criteriaTitleLocation = R.string.criteria_title_location

    @StringRes
    val criteriaTitleStructure = R.string.criteria_title_structure

    @StringRes
    val dalriDorDetailSecondaryButton = R.string.dalri_dor_detail_secondary_button

    @StringRes
    val deals = R.string.deals

    /**
     * The delete-ticket dialog takes four ids: title, message, a delete action and a dismiss
     * action.
     */
    @StringRes
    val deleteTicketDialogDelete = R.string.delete_ticket_dialog_delete

    @StringRes
    val deleteTicketDialogDismiss = R.string.delete_ticket_dialog_dismiss

    @StringRes
    val deleteTicketDialogMessage = R.string.delete_ticket_dialog_message

    @StringRes
    val deleteTicketDialogTitle = R.string.delete_ticket_dialog_title

    /**
     * Edit e-mail ids; EditEmailHeaders reads R.string.edit_email_input_title and
     * edit_email_output_title directly instead of going through this object.
     */
    @StringRes
    val editEmailCurrentTitle = R.string.edit_email_current_title

    @StringRes
    val editEmailNewError = R.string.edit_email_new_error

    @StringRes
    val editEmailNewLabel = R.string.edit_email_new_label

    @StringRes
    val editEmailNewPlaceholder = R.string.edit_email_new_placeholder

    @StringRes
    val editEmailNewTitle = R.string.edit_email_new_title

    @StringRes
    val editEmailValidate = R.string.edit_email_validate

    /**
     * Two empty-state messages, one for a section and one for a tab.
     */
    @StringRes
    val emptySectionMessage = R.string.empty_section_message

    @StringRes
    val emptyTabMessage = R.string.empty_tab_message

    @StringRes
    val eventTicketsTitle = R.string.event_tickets_title

    @StringRes
    val expiredTicketError = R.string.expired_ticket_error

    @StringRes
    val expired_ticket = R.string.expired_ticket

    /**
     * Same resource as expiredTicketError above, so both names give the same text.
     */
    @StringRes
    val expired_ticket_error = R.string.expired_ticket_error

    @StringRes
    val footerButtonLabel = R.string.footer_button_label

    @StringRes
    val generateTicket = R.string.generate_ticket

    @StringRes
    val generateTicketUnavailable = R.string.generate_ticket_unavailable

    @StringRes
    val grantDetailLinkButton = R.string.grant_detail_link_button

    @StringRes
    val grantTicketsTitle = R.string.grant_tickets_title

    /**
     * The plain and receiver wordings of the availability date are separate ids.
     */
    @StringRes
    val grant_ticket_available_until = R.string.grant_ticket_available_until

    @StringRes
    val grant_ticket_header = R.string.grant_ticket_header

    @StringRes
    val grant_ticket_receiver_available_until = R.string.grant_ticket_receiver_available_until

    @StringRes
    val grants = R.string.grants

    @StringRes
    val greetingWithFirstName = R.string.greeting_with_first_name

    @StringRes
    val home = R.string.home

    @StringRes
    val login = R.string.login

    /**
     * Mail and phone each have an unverified warning made of a title and a subtitle id.
     */
    @StringRes
    val mail_unverified_warning_subtitle = R.string.mail_unverified_warning_subtitle

    @StringRes
    val mail_unverified_warning_title = R.string.mail_unverified_warning_title

    /**
     * Denied, not started and validated MeltEvan messages, next to the contestParticipation pair
     * above.
     */
    @StringRes
    val melteVanParticipationDeniedMessage = R.string.melte_van_participation_denied_message

    @StringRes
    val melteVanParticipationNotStartedMessage = R.string.melte_van_participation_not_started_message

    @StringRes
    val melteVanParticipationValidatedMessage = R.string.melte_van_participation_validated_message

    @StringRes
    val melteVanTicketsTitle = R.string.melte_van_tickets_title

    @StringRes
    val noActivitySearchError = R.string.no_activity_search_error

    @StringRes
    val noLocationSearchError = R.string.no_location_search_error

    @StringRes
    val noStructureSearchError = R.string.no_structure_search_error

    @StringRes
    val notificationsTitle = R.string.notifications_title

    @StringRes
    val offer_catalog_header = R.string.offer_catalog_header

    /**
     * Only the first onboarding page has title and description ids; an OnboardingPageState given
     * no title shows its subtitle in that place.
     */
    @StringRes
    val onboardingFirstButton = R.string.onboarding_first_button

    @StringRes
    val onboardingFirstDescription = R.string.onboarding_first_description

    @StringRes
    val onboardingFirstSubtitle = R.string.onboarding_first_subtitle

    @StringRes
    val onboardingFirstTitle = R.string.onboarding_first_title

    @StringRes
    val onboardingFourthButton = R.string.onboarding_fourth_button

    @StringRes
    val onboardingFourthSubtitle = R.string.onboarding_fourth_subtitle

    @StringRes
    val onboardingSecondButton = R.string.onboarding_second_button

    @StringRes
    val onboardingSecondSubtitle = R.string.onboarding_second_subtitle

    @StringRes
    val onboardingThirdButton = R.string.onboarding_third_button

    @StringRes
    val onboardingThirdSubtitle = R.string.onboarding_third_subtitle

    @StringRes
    val phone_unverified_warning_subtitle = R.string.phone_unverified_warning_subtitle

    @StringRes
    val phone_unverified_warning_title = R.string.phone_unverified_warning_title

    @StringRes
    val postpone = R.string.postpone

    @StringRes
    val waitingValidationMessage = R.string.waiting_validation_message

    @StringRes
    val waitingValidationTitle = R.string.waiting_validation_title

    /**
     * Last in ASCII order; a new id goes at its sorted place rather than at the end.
     */
    @StringRes
    val wallet = R.string.wallet
}
