/*
 * A GrantCache of partner profiles, keyed directly by the profile's id.
 */
package repository

import fr.valvolio.labaz.core.model.partner.PartnerProfile

interface PartnerDetailsRepository : GrantCache<PartnerProfile.Id, PartnerProfile>
