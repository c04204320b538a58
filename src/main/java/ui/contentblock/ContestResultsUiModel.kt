/*
 * Data for a contest results block: title, subtitle, description and an optional button label.
 */
package ui.contentblock

data class ContestResultsUiModel(
    val title: String,
    val subtitle: String,
    val description: String,
    val buttonText: String?
) : ContentBlockUiModel
