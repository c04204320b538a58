/*
 * Stores two composable lambdas: a column-scoped block that stacks a title above body text from
 * string resources, and one that shows ReferralCard with no arguments.
 */
package app.ui.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.uikit.typography.Body
import app.uikit.typography.Title3
import app.R

internal object ReferralCardSingletons {
    val highlightContent: @Composable ColumnScope.() -> Unit = {
        Title3(text = stringResource(id = R.string.referral_title))
        Body(text = stringResource(id = R.string.referral_text))
    }

    val referralContent: @Composable () -> Unit = {
        ReferralCard()
    }
}
