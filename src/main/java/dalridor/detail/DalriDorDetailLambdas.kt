/*
 * Composable lambdas that render detail-screen content blocks: each takes a ui model and modifier,
 * adds padding or width, then delegates to a shared component; textLambda reuses titleLambda for
 * nested titles.
 */
package dalridor.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.LabelRes
import app.theme.LabazTheme
import app.uikit.typography.Callout
import app.uikit.typography.Title2
import ui.contentblock.DalriDorCard
import ui.contentblock.DalriDorUiModel
import ui.contentblock.InfoBlock
import ui.contentblock.InfoBlockUiModel
import ui.contentblock.Text
import ui.contentblock.TextUiModel
import ui.contentblock.Title2UiModel

object DalriDorDetailLambdas {
    /**
     * Adds 8dp above each title on top of any padding already in the caller's modifier.
     */
    val titleLambda: @Composable (item: Title2UiModel, modifier: Modifier) -> Unit =
        { title2, modifier ->
            Title2(
                text = title2.text,
                modifier = modifier.padding(top = 8.dp)
            )
        }
    val textLambda: @Composable (item: TextUiModel, modifier: Modifier) -> Unit =
        { text, modifier ->
            Text(text, modifier = modifier, title2Content = titleLambda)
        }
    /**
     * Appends fillMaxWidth to the caller's modifier so each info block spans the available width.
     */
    val itemLambda: @Composable (item: InfoBlockUiModel, modifier: Modifier) -> Unit =
        { model, modifier ->
            InfoBlock(model, modifier.fillMaxWidth())
        }
    /**
     * Passes an empty lambda as the card's second argument; 8dp vertical padding separates stacked
     * cards.
     */
    val contentLambda: @Composable (item: DalriDorUiModel, modifier: Modifier) -> Unit =
        { model, modifier ->
            DalriDorCard(
                model,
                {},
                modifier = modifier.padding(vertical = 8.dp)
            )
        }
    /**
     * Secondary button row content: an accent-tinted place icon with no content description,
     * because the localized text beside it names the action.
     */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Place,
            contentDescription = null,
            tint = LabazTheme.colors.accent
        )
        Callout(text = stringResource(LabelRes.dalriDorDetailSecondaryButton))
    }
}
