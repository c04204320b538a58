/*
 * Holds the text and flags a contest card needs to render as a content block.
 */
package ui.contentblock

import fr.valvolio.labaz.core.model.contest.Contest

data class MelteVanCardUiModel(
    val id: Contest.Id,
    val thumbnailUrl: String?,
    val tag: String,
    val status: String?,
    val title: String,
    val eventDates: String,
    val contestFinished: Boolean,
    val action: String,
) : ContentBlockUiModel
