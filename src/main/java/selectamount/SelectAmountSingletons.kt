/*
 * Holds two fixed composable lambdas. One renders nothing. The other renders the select-amount
 * screen with a hard-coded model and empty callbacks, so every tap or amount change on it does
 * nothing.
 */
package selectamount

import androidx.compose.runtime.Composable
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.features.feature.selectamount.SelectAmountScreen as SelectAmountLayoutEntry
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel

object SelectAmountSingletons {
    val lambda1: @Composable () -> Unit = {}

    /**
     * The fixed model combines a shown invalid-amount error with no selected amount and
     * canValidate set to true, with the validation dialog hidden.
     */
    val lambda2: @Composable () -> Unit = {
        SelectAmountLayoutEntry(
            model =
                SelectAmountUiModel(
                    grantBalanceCardUiModel =
                        GrantBalanceCardUiModel(
                            "Aide sport & culture",
                            Grant.Id("0"),
                            EuroAmount(10000),
                            EuroAmount(7500),
                        ),
                    selectedAmount = null,
                    showInvalidSelectedAmountError = true,
                    canValidate = true,
                    showValidationDialog = false,
                ),
            onAmountChanged = {},
            onCloseClick = {},
            onCancelClick = {},
            onMaximumClick = {},
            onMinimumClick = {},
            onBackClick = {},
            onConfirmClick = {},
        )
    }
}
