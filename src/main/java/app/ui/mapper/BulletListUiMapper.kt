/*
 * Turns a bullet list block into its UI model: each item goes through the text mapper, and the
 * bullet type picks how points are drawn.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.BulletListContentBlock
import ui.contentblock.BulletListUiModel

/**
 * Transform the [BulletListContentBlock] into a [BulletListUiModel]
 */
class BulletListUiMapper @Inject constructor(
    private val textMapper: TextContentBlockMapper
) {
    fun map(bulletListContentBlock: BulletListContentBlock): BulletListUiModel {
        // Dot picks the dot provider and Number the numbered one; a new bullet type needs a branch
        // here for this expression to compile.
        val bulletPointProvider = when (bulletListContentBlock.bulletType) {
            BulletListContentBlock.BulletType.Dot -> BulletListUiModel.DotBulletPointProvider
            BulletListContentBlock.BulletType.Number -> BulletListUiModel.NumberedBulletPointProvider
        }

        return BulletListUiModel(
            content = bulletListContentBlock.content.map(textMapper::map),
            bulletPointProvider = bulletPointProvider
        )
    }
}
