/*
 * Holds what a clover card shows: a count, a code and the text to share.
 */
package ui.contentblock

data class CloverCardUiModel(
    val cloverNb: Int,
    val code: String,
    val shareText : String
) : ContentBlockUiModel
