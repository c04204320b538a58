/*
 * Produces a contest results UI model filled entirely from the positive result string resources,
 * including a button text.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.R
import app.content.HorizontalRule
import ui.contentblock.ContestResultsUiModel as ContestResultUiModel

class PositiveResultMapper @Inject constructor(@ApplicationContext private val context: Context) {
    fun map(content: HorizontalRule): ContestResultUiModel {
        // Unlike the negative result, buttonText is set here, so the results view gets a button
        // label.
        return ContestResultUiModel(
            title = context.getString(R.string.positive_result_title),
            subtitle = context.getString(R.string.positive_result_subtitle),
            description = context.getString(R.string.positive_result_description),
            buttonText = context.getString(R.string.positive_result_button)
        )
    }
}
