/*
 * Turns a grant teasing block into a multi-grant block, mapping each grant with the shared grant
 * mapper, but only while the grants feature flag is on.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.GrantsTeasingContentBlock
import feature.flags.FeatureFlags
import ui.contentblock.ContentBlockUiModel as ContentUiModel
import ui.contentblock.MultiGrantBlockUiModel

/**
 * Maps a GrantsTeasingContentBlock into a [MultiGrantBlockUiModel], or a separator when grants are disabled
 */
class GrantsUiMapper @Inject constructor(
    private val grantMapper: ContentBlockMapper,
    private val featureFlags: FeatureFlags
) {
    fun map(model: GrantsTeasingContentBlock): ContentUiModel {
        // The flag is read on every call, so while grants are disabled the same block maps to a
        // plain separator.
        return if (featureFlags.isGrantsEnabled) {
            MultiGrantBlockUiModel(
                grants = model.content.map {
                    grantMapper.map(it)
                }
            )
        } else {
            ContentUiModel.Separator
        }
    }
}
