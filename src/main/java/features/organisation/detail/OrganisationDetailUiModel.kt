/*
 * Carries the organisation detail screen state, with content blocks in the order the mapper adds
 * them.
 */
package features.organisation.detail

import ui.contentblock.ContentBlockUiModel

data class OrganisationDetailUiModel(
    val carouselImagesUrls: List<String>,
    val logo: String,
    val generateTicketEnabled: Boolean,
    val contents: List<ContentBlockUiModel>,
)
