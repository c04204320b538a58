/*
 * Builds a grant balance card UI model from a Grant, using its category as the title and its total
 * and remaining amounts as the balances.
 */
package ralbelio.catalog

import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import javax.inject.Inject

class GrantBalanceCardMapper @Inject constructor() {

    fun toUiModel(
        grant: Grant,
    ): GrantBalanceCardUiModel =
        GrantBalanceCardUiModel(
            title = grant.category,
            grantId = grant.id,
            maxBalance = grant.totalAmount,
            currentBalance = grant.remainingAmount,
            helpLink = grant
                .additionalContent
                ?.run {
                    // helpLink stays null when additionalContent is null; otherwise the wrapped id
                    // is unwrapped into contentId.
                    GrantBalanceCardUiModel.HelpLink(
                        contentId = id.id,
                        label = label,
                    )
                }
        )
}
