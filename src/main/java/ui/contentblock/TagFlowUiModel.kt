/*
 * Carries the ordered tag strings that TagFlow.Render draws.
 */
package ui.contentblock

data class TagFlowUiModel(
    val tags: List<String>
) : ContentBlockUiModel
