package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.R
import app.content.DalriDorContentBlock
import fr.valvolio.labaz.core.model.wallet.DalriDor
import ui.contentblock.DalriDorUiModel

class DalriDorMapper @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * The raw ticket id is wrapped in DalriDor.Id. The header is a fixed resource, the
     * description comes from the name and the usage from the footer.
     */
    fun map(toMap: DalriDorContentBlock): DalriDorUiModel {
        return DalriDorUiModel(
            id = DalriDor.Id(toMap.id),
            header = context.getString(R.string.wallet_grant_ticket_header),
            amount = toMap.amount,
            name = toMap.name,
            footer = toMap.footer
        )
    }
}
