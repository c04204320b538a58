/*
 * Holds the title and address text that OrganisationAddress renders as a content block.
 */
package ui.contentblock

data class OrganisationAddressUiModel(
    val title: String,
    val address: String,
) : ContentBlockUiModel
