/*
 * Carries one prize draw from the network, tied to its contest by contestId.
 */
package fr.valvolio.labaz.data.network.model

import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import fr.valvolio.labaz.data.network.model.block.RestEventContest

/**
 * Contest and content are optional, defaulting to null and an empty list.
 */
data class RestDraw(
    val id: String,
    val contestId: String,
    val prizeTitle: String,
    val prizeShortTitle: String,
    val prizeDescription: String,
    val calloutLabel: String,
    val calloutDescription: String,
    val contest: RestEventContest? = null,
    val content: List<RestContentBlock> = emptyList(),
)
