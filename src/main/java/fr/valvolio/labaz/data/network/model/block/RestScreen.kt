package fr.valvolio.labaz.data.network.model.block

import com.squareup.moshi.JsonClass

/**
 * REST representation of a screen.
 */
@JsonClass(generateAdapter = true)
data class RestScreen(
    val title: String? = null,
    val content: List<RestContentBlock> = emptyList(),
    val contentId: String? = null,
    val label: String? = null,
)
