/*
 * Carries the data for an organisation card: partner id, thumbnail and optional logo image URIs,
 * name, address and tag labels. It can be used as a content block, and a fixed sample instance is
 * provided.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.partner.PartnerProfile
import java.net.URI

data class OrganisationCardUiModel(
    val id: PartnerProfile.Id,
    val thumbnail: URI,
    val logo: URI?,
    val name: String,
    val address: String,
    val tags: List<String>,
) : ContentBlockUiModel {

    companion object {

        /**
         * A ready-made instance with ten tags and real image URIs, useful wherever a filled model
         * is needed without loading data.
         */
        val SAMPLE = OrganisationCardUiModel(
            id = PartnerProfile.Id("1"),
            thumbnail = URI("https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg"),
            logo = URI("https://i.pinimg.com/originals/09/13/22/091322a242b03a5ac457cb0ecd3c7396--bulletin-boards-roller.jpg"),
            name = "Associable",
            address = "Arnouville (95400)",
            tags = listOf(
                "Football",
                "Basketball",
                "Hockey",
                "Rugby",
                "Tennis",
                "Natation",
                "Gymnastique",
                "Athlétisme",
                "Handball",
                "Golf"
            ),
        )
    }
}
