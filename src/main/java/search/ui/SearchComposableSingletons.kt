/*
 * Holds shared composable lambdas as static fields. The suggestion lambda lays out one search
 * suggestion as a horizontal row: an optional leading icon, then body text built by
 * toAnnotatedSuggestion. Both are tinted with the theme's primary color, spaced 5 dp apart and
 * centered vertically.
 */
package search.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.uikit.typography.Body

object SearchComposableSingletons {
    @JvmField
    val lambda1: @Composable (SearchScreenSelectCriteriaUiModel.Suggestion) -> Unit =
        { suggestion ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is composed only when an icon resource is set. Without it the row has a
                // single child, so spacedBy adds no leading gap before the text.
                if (suggestion.iconStart != null) {
                    Icon(
                        painter = painterResource(suggestion.iconStart),
                        tint = LabazTheme.colors.primary,
                        contentDescription = null
                    )
                }
                Body(
                    text = toAnnotatedSuggestion(suggestion),
                    color = LabazTheme.colors.primary
                )
            }
        }

    @JvmField
    val lambda2: @Composable (Int) -> Unit = {
    }
}
