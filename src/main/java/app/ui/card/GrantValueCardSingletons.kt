/*
 * Keeps ready-made composable lambdas that are passed as slot content into GrantValueCard. The
 * title, footer and value slots each draw themed text, and footerRowContent puts them together
 * with two drawable painters into one card. Because they are object fields, each lambda is created
 * once and not on every recomposition.
 */
package app.ui.card

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Caption
import app.uikit.typography.Title1
import app.uikit.typography.Title2
import app.R

internal object GrantValueCardSingletons {
    /**
     * This slot and secondaryContent draw nothing. They take the Modifier only so they share the
     * type of titleContent and footerContent.
     */
    val blankContent: @Composable ColumnScope.(Modifier) -> Unit = { }

    val secondaryContent: @Composable ColumnScope.(Modifier) -> Unit =
        { }

    val titleContent: @Composable ColumnScope.(Modifier) -> Unit = { modifier ->
        Title2(modifier = modifier, text = "title", color = LabazTheme.colors.text)
    }

    val footerContent: @Composable ColumnScope.(Modifier) -> Unit = { modifier ->
        Body(modifier = modifier, text = "footer", color = LabazTheme.colors.text)
    }

    /**
     * The caption sits above a row fixed at 256 dp, whose children are spaced 8 dp apart and
     * centered as a group.
     */
    val valueContent: @Composable ColumnScope.() -> Unit = {
        Caption(
                text = stringResource(id = R.string.grant_value_caption),
                color = LabazTheme.colors.text
        )
        Row(
                modifier = Modifier.width(256.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both texts use alignByBaseline, so the large value and the smaller caption line up
            // on one text baseline despite their different sizes.
            Title1(text = "200e", modifier = Modifier.alignByBaseline(), color = LabazTheme.colors.text)
            Caption(
                    text = "/ 100",
                    modifier = Modifier.alignByBaseline(),
                    color = LabazTheme.colors.text
            )
        }
    }

    /**
     * The card's secondary slot gets footerContent, so its lower area shows the footer text.
     */
    val footerRowContent: @Composable () -> Unit = {
        GrantValueCard(
                secondaryIcon = painterResource(id = R.drawable.grant_value_background),
                painter = painterResource(id = R.drawable.grant_value_icon),
                titleContent = titleContent,
                secondaryContent = footerContent,
                content = valueContent
        )
    }
}
