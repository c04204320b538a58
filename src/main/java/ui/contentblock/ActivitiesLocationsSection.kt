/*
 * Renders a titled vertical list of tappable cards, one per activity, each showing a label with a
 * trailing icon. The public composable walks the model's id-label pairs and hands each to a
 * private card composable. It wraps the caller's id-taking callback in a no-argument lambda per
 * card, so each card reports its own activity id when tapped.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.model.Activity
import app.theme.LabazTheme as AppTheme
import app.ui.card.LabazCard as ClickableCard
import app.uikit.typography.Headline
import app.uikit.typography.Body

@Composable
fun ActivitiesLocationsSection(
    model: ActivitiesLocationsSectionUiModel,
    onActivityClick: (Activity.Id) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        Headline(text = model.title, color = AppTheme.colors.primary)
        // Each Pair is destructured into id and label, and cards appear in list order. An empty
        // list leaves only the headline, and duplicate ids give separate cards that report the
        // same id.
        model.activities.forEach { (id, text) ->
            ActivityLocationButton(text = text, onClick = {
                onActivityClick(id)
            })
        }
    }
}

@Composable
private fun ActivityLocationButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row fills the card's width with SpaceBetween, which pushes the label to the start and
    // the icon to the end. The icon has a null content description, so it carries no accessibility
    // label.
    ClickableCard(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme.colors.surface,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.small, vertical = AppTheme.spacing.medium)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Body(text = text, color = AppTheme.colors.onSurface)
            Icon(
                painter = painterResource(id = R.drawable.let_me_within),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.primary,
            )
        }
    }
}
