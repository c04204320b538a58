/*
 * Wraps a partner profile as a ContentBlock, exposing the profile unchanged.
 */
package app.content

import fr.valvolio.labaz.core.model.partner.PartnerProfile

data class OrganisationContentBlock(
    val partner: PartnerProfile,
) : ContentBlock
