package fr.valvolio.labaz.ui.model

import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The balance card of a grant: its title, its id and how much of its maximum is left. Serializable,
 * as OrganisationDetailsDestination carries it.
 */
@Serializable
data class GrantBalanceCardUiModel(
    val title: String,
    val grantId: Grant.Id,
    val maxBalance: EuroAmount,
    val currentBalance: EuroAmount,
    // Not carried by the routes (a route holds no nullable part): only the catalog's own card reads it.
    @Transient val helpLink: HelpLink? = null,
) {
    /**
     * The grant's help link: the id of the contest terms content it opens and its label.
     */
    @Serializable
    data class HelpLink(val contentId: String, val label: String)
}
