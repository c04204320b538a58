/*
 * ContentWall lays out an ordered list of content blocks with a spacer between each neighbouring
 * pair. It can do this in a Column through Render, or as separate items of a lazy list through
 * populateLazyList. The caller's brickContent draws each block, and gapProvider, by default
 * GapProviderSelector, supplies the spacer for each pair. Both paths draw the last block after the
 * loop, so no gap follows it. getInstance returns one shared empty wall, which draws nothing.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

data class ContentWall(
    private val bricks: List<ContentBlockUiModel>,
    val gapProvider: (currentUiModel: ContentBlockUiModel, nextUiModel: ContentBlockUiModel) -> @Composable () -> Unit = defaultGapProvider,
) {
    // Picks the spacing placed between two consecutive bricks, depending on whether they are info blocks.
    private object GapProviderSelector :
        (ContentBlockUiModel, ContentBlockUiModel) -> @Composable () -> Unit {
        override fun invoke(
            currentUiModel: ContentBlockUiModel,
            nextUiModel: ContentBlockUiModel,
        ): @Composable () -> Unit {
            // Trace for [A, Info, Info, B] with A and B not info blocks: the gaps are 16dp, 8dp
            // and 20dp.
            return when {
                currentUiModel !is InfoBlockUiModel
                        && nextUiModel is InfoBlockUiModel -> {
                    {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
                currentUiModel is InfoBlockUiModel
                        && nextUiModel is InfoBlockUiModel -> {
                    {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
                currentUiModel is InfoBlockUiModel
                        && nextUiModel !is InfoBlockUiModel -> {
                    {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
                else -> {
                    {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Draws nothing, so Render without brickContent emits only the spacers.
         */
        private val defaultBrickContentProvider: @Composable (ContentBlockUiModel) -> Unit = {
        }
        private val defaultGapProvider = GapProviderSelector

        fun getInstance() = defaultInstance

        /**
         * Built once on first use and then shared; its empty list means both render paths emit
         * nothing.
         */
        private val defaultInstance by lazy {
            ContentWall(emptyList())
        }
    }

@Composable
fun Render(
    modifier: Modifier = Modifier,
    brickContent: @Composable (ContentBlockUiModel) -> Unit = defaultBrickContentProvider,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Seeding with the first brick lets a one-brick list, whose loop never runs, still draw
        // that brick; an empty list leaves null and nothing is drawn.
        var lastAdded: ContentBlockUiModel? = bricks.firstOrNull()

        // Stops one short of the end so every brick in the loop has a next one to take a gap from.
        for (currentIndex in 0 until bricks.lastIndex) {
            val currentUiModel = bricks[currentIndex]

            val nextIndex = currentIndex.inc()
            val nextUiModel = bricks[nextIndex]

            brickContent(currentUiModel)
            gapProvider(currentUiModel, nextUiModel)()

            lastAdded = nextUiModel
        }
        // For three bricks the loop emits b0, g01, b1 and g12; this line adds b2 with no trailing
        // gap.
        lastAdded?.let { brickContent(it) }
    }
}

fun populateLazyList(
    lazyListScope: LazyListScope,
    brickContent: @Composable (ContentBlockUiModel) -> Unit,
) {
    // With an empty list this is 0 until -1, an empty range.
    for (currentIndex in 0 until (bricks.size - 1)) {
        val currentUiModel = bricks[currentIndex]
        val nextIndex = currentIndex.inc()

        val nextUiModel = bricks[nextIndex]

        // Each brick gets its own item typed by its class, so only bricks of the same class share
        // reusable compositions.
        lazyListScope.item(
            contentType = currentUiModel::class
        ) {
            brickContent(currentUiModel)
        }
        // Typing the gap by the pair of classes keeps spacers of different heights apart when
        // compositions are reused.
        lazyListScope.item(
            contentType = currentUiModel::class to nextUiModel::class
        ) {
            gapProvider(currentUiModel, nextUiModel)()
        }
    }
    // The last brick is added on its own so no gap item follows it.
    bricks.lastOrNull()?.let {
        lazyListScope.item(
            contentType = it::class
        ) {
            brickContent(it)
        }
    }
}
}
