/*
 * Carries the select-amount screen's state as immutable values. A null selectedAmount means no
 * amount is chosen, and the three flags are set independently.
 */
package selectamount

import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel

internal data class SelectAmountUiModel(
    val grantBalanceCardUiModel: GrantBalanceCardUiModel,
    val selectedAmount: EuroAmount?,
    val showInvalidSelectedAmountError: Boolean,
    val canValidate: Boolean,
    val showValidationDialog: Boolean,
)
