/*
 * Renders a search-criterion category as a card: title, optional subtitle, a short tag summary and
 * a tinted icon, with a divider underneath. SearchCriterionCategoryCard builds the content and
 * hands it to SearchCriterionCategoryCardLayout as slots. The layout only places those slots: text
 * and tags stacked on the left, the icon beside them, then spacing and a divider.
 */
package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LabazTheme
import app.ui.tags.Tag
import app.uikit.typography.Body
import app.uikit.typography.CardTitle as cardTitle

/**
 * The icon is decorative, since it has no content description, and it is always tinted with the
 * theme's primary color whatever colors the painter has.
 */
@Composable
fun SearchCriterionCategoryCard(
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier,
    tags: List<String> = emptyList(),
    icon: Painter = painterResource(R.drawable.ic_category),
) = SearchCriterionCategoryCardLayout(
    headerSlot = { cardTitle(title) },
    subHeaderSlot = { if(subtitle != null) Body(subtitle) },
    rightIconSlot = {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            colorFilter = ColorFilter.tint(LabazTheme.colors.primary),
        )
    },
    tagsSlot = {
        // Only the first tag is shown, followed by a count of the remaining ones
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            // The guard keeps tags[0] from throwing on an empty list, so no tags gives an empty
            // row.
            if(tags.isNotEmpty()) Tag(
                text = tags[0],
                contentColor = Color.White,
                backgroundColor = LabazTheme.colors.primary,
                border = BorderStroke(1.dp, LabazTheme.colors.primary)
            )
            // For tags ["a", "b", "c"] this shows "+2" after "a". With a single tag it is skipped,
            // so "+0" never appears.
            if(tags.size > 1) Tag(
                text = "+${tags.size - 1}",
                contentColor = Color.White,
                backgroundColor = LabazTheme.colors.primary,
                border = BorderStroke(1.dp, LabazTheme.colors.primary)
            )
        }
    },
    modifier = modifier
)

/**
 * The slots are invoked as given, so any styling or null handling must come from the caller.
 */
@Composable
fun SearchCriterionCategoryCardLayout(
    headerSlot: @Composable () -> Unit,
    subHeaderSlot: @Composable () -> Unit,
    rightIconSlot: @Composable () -> Unit,
    tagsSlot: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // IntrinsicSize.Min caps the row at its children's minimum intrinsic height. That gives
        // fillMaxHeight below a bounded height, so the icon centers against the text column
        // instead of stretching.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                headerSlot.invoke()
                subHeaderSlot.invoke()
                tagsSlot.invoke()
            }

            Row(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                rightIconSlot()
            }
        }

        // The theme's divider spacing separates the card content from the divider line.
        Spacer(modifier = Modifier.height(LabazTheme.spacing.dividerSpacing))

        Divider()
    }
}
