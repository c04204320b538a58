/*
 * Turns a HomeScreen into a HomeUiModel made of a greeting title and the remaining content blocks
 * converted to UI models. The title uses the user's first name when present, otherwise the text of
 * the first text block. Large titles produced by the block mapper are dropped, so only the
 * greeting heads the screen.
 */
package app.home

import android.content.Context
import app.content.TextContentBlock
import app.home.ui.HomeUiModel
import app.model2.HomeScreen
import res.LabelRes
import app.ui.mapper.ContentBlockUiMapper
import app.ui.converters.flatten
import app.ui.converters.groupAdjacent
import ui.contentblock.LargeTitleUiModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class HomeScreenMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val contentBlockMapper: ContentBlockUiMapper
) {

    /**
     * Without a first name there must be at least one TextContentBlock, because first() throws
     * when there is none.
     */
    private fun buildTitle(homeScreen: HomeScreen): LargeTitleUiModel = if (homeScreen.firstName != null) LargeTitleUiModel(
        text = context.getString(LabelRes.greetingWithFirstName, homeScreen.firstName)
    )
    else LargeTitleUiModel(
        text = homeScreen
            .contentBlocks
            .filterIsInstance<TextContentBlock>()
            .first()
            .text
    )

    fun map(homeScreen: HomeScreen): HomeUiModel {
        val greetings = buildTitle(homeScreen)

        // Flattening and grouping run before mapping, so the block mapper receives the grouped
        // blocks.
        val contentBlocks = homeScreen.contentBlocks
            .flatten()
            .groupAdjacent()
            .map(contentBlockMapper::map)
            .filterNot { it is LargeTitleUiModel }

        return HomeUiModel(
            greetings = greetings,
            content = contentBlocks
        )
    }
}
