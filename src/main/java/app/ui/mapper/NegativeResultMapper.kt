/*
 * Produces a contest results UI model whose title, subtitle and description all come from the
 * negative result string resources.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.R
import app.content.Divider
import ui.contentblock.ContestResultsUiModel as ContestResultUiModel

class NegativeResultMapper @Inject constructor(@ApplicationContext private val context: Context) {
    fun map(content: Divider): ContestResultUiModel {
        // buttonText is null, so this result carries no button label, unlike PositiveResultMapper.
        return ContestResultUiModel(
            title = context.getString(R.string.negative_result_title),
            subtitle = context.getString(R.string.negative_result_subtitle),
            description = context.getString(R.string.negative_result_description),
            buttonText = null
        )
    }
}
