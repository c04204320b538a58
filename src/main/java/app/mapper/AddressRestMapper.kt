/*
 * Copies the four text fields of a RestAddress into the domain Address, renaming label,
 * streetAddress and addressLocality to name, street and place.
 */
package app.mapper

import app.model.Address
import fr.valvolio.labaz.data.network.model.RestAddress
import javax.inject.Inject

class AddressRestMapper @Inject constructor() {
    fun mapAddress(restModel: RestAddress) = Address(
        name = restModel.label,
        street = restModel.streetAddress,
        place = restModel.addressLocality,
        postalCode = restModel.postalCode
    )
}
