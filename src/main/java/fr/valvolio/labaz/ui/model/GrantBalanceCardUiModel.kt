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
    @Transient val helpLink: HelpLink? = null,
) {
    /**
     * The grant's help link: the id of the contest terms content it opens and its label. It stays
     * out of the serialized form, so destinations carrying the card keep flat route arguments.
     */
    @Serializable
    data class HelpLink(val contentId: String, val label: String)
}
