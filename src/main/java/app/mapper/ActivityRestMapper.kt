/*
 * Turns a partner profile's activity from the network model into the app's Activity. It keeps the
 * id, the label as name and the family id as sub-category id.
 */
package app.mapper

import app.model.Activity as Activity2
import app.model.SubCategory
import fr.valvolio.labaz.data.network.model.RestPartnerProfile
import javax.inject.Inject

class ActivityRestMapper @Inject constructor() {
    fun mapActivity(restModel: RestPartnerProfile.Activity) = Activity2(
        id = Activity2.Id(restModel.id),
        name = restModel.label,
        subCategoryId = SubCategory.Id(restModel.family.id)
    )
}
