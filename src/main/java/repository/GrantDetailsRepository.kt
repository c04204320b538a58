/*
 * A GrantCache of grant details keyed by a query holding only the grant's id.
 */
package repository

import app.model2.GrantDetails
import fr.valvolio.labaz.core.model.grant.Grant

interface GrantDetailsRepository : GrantCache<GrantDetailsRepository.GrantDetailsQuery, GrantDetails> {
    data class GrantDetailsQuery(val id: Grant.Id)
}
