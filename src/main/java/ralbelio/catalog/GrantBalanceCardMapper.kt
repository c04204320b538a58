package ralbelio.catalog

import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel

class GrantBalanceCardMapper {

    /**
     * Grant fields are copied one to one.
     */
    fun toUiModel(
        grant: Grant,
    ): GrantBalanceCardUiModel =
        GrantBalanceCardUiModel(
            category = grant.category,
            id = grant.id,
            totalAmount = grant.totalAmount,
            remainingAmount = grant.remainingAmount,
            additionalContent = grant
                .additionalContent
                ?.run {
                    // Null additional content stays null. Otherwise only title and id are kept.
                    GrantBalanceCardUiModel.AdditionalContent(
                        title = title,
                        id = id,
                    )
                }
        )
}
