/*
 * Maps a grant content block to a grant UI model. Texts are copied, the partner logo picks a
 * drawable, and one of two illustrations is chosen at random on each call. The block's action type
 * becomes a UI action: for both navigation and log-in, ExternalLink leads to the detail
 * destination and PartnerTicket to the partner destination.
 */
package app.ui.mapper

import javax.inject.Inject
import app.R
import app.content.GrantContentBlock
import app.partner.Partner
import ui.contentblock.GrantUiModel

class ContentBlockMapper @Inject constructor() {

    // Picks one of the two illustrations at random
    private fun selectIcon(): Int = setOf(
        R.drawable.banner_b,
        R.drawable.banner_a,
    ).random()

    /**
     * An unknown logo gives null, so the grant card has no logo drawable.
     */
    private fun resolveLogoIcon(logo: Partner.Logo): Int? {
        return when (logo) {
            Partner.Logo.Unknown -> null
            Partner.Logo.Mobility -> R.drawable.logo_mobility
            Partner.Logo.Region -> R.drawable.logo_region
        }
    }

    /**
     * The requirements text is passed separately because a dismiss action shows it in place of the
     * action text.
     */
    private fun mapAction(
        actionType: GrantContentBlock.GrantAction,
        actionText: String,
        requirement: String,
    ): GrantUiModel.Action {
        return when (actionType) {
            is GrantContentBlock.GrantAction.Navigation -> when (actionType.destination) {
                GrantContentBlock.ActionType.ExternalLink ->
                    GrantUiModel.Action.Navigation(actionText, GrantUiModel.Destination.Detail)

                GrantContentBlock.ActionType.PartnerTicket ->
                    GrantUiModel.Action.Navigation(actionText, GrantUiModel.Destination.Partner)
            }

            is GrantContentBlock.GrantAction.LogIn -> when (actionType.onSuccessRedirection) {
                // A log-in with no redirection after success keeps a null destination.
                null -> GrantUiModel.Action.LogIn(actionText, null)
                GrantContentBlock.ActionType.ExternalLink -> GrantUiModel.Action.LogIn(actionText, GrantUiModel.Destination.Detail)
                GrantContentBlock.ActionType.PartnerTicket -> GrantUiModel.Action.LogIn(actionText, GrantUiModel.Destination.Partner)
            }

            is GrantContentBlock.GrantAction.DismissAction -> GrantUiModel.Action.Unavailable(requirement)
            is GrantContentBlock.GrantAction.CloseAction -> GrantUiModel.Action.Unavailable(actionText)
        }
    }

    fun map(
        contentBlock: GrantContentBlock
    ): GrantUiModel {
        // picture comes from selectIcon, so mapping the same block twice can give different
        // illustrations.
        return GrantUiModel(
            id = contentBlock.grant.id,
            title = contentBlock.title,
            description = contentBlock.description,
            requirements = contentBlock.requirements,
            amountHeader = contentBlock.amountPrefix,
            amount = contentBlock.amountText,
            action = mapAction(
                actionType = contentBlock.actionType,
                actionText = contentBlock.actionText,
                requirement = contentBlock.requirements
            ),
            logo = resolveLogoIcon(contentBlock.grant.partner.logo),
            picture = selectIcon()
        )
    }
}
