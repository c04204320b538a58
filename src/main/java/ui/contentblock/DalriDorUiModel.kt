/*
 * Carries display data for one DalriDor marker: id, header, euro amount, name and an optional
 * footer.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.core.model.wallet.DalriDor

data class DalriDorUiModel(
    val id: DalriDor.Id,
    val header: String,
    val amount: EuroAmount,
    val name: String,
    val footer: String?,
) : MarkerUiModel
