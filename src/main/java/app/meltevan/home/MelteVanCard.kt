/*
 * Renders a home-screen event card. MelteVanCard maps a MelteVanCardUiModel onto EventCard's slot
 * lambdas and builds a Coil painter from thumbnailUrl. EventCard places those slots inside a
 * themed, rounded AppCard: the image on top, then a padded column holding the tag row, title,
 * dates and footer. All content flows one way, from the model's fields into the slots, and clicks
 * go straight to the optional action.
 */
package app.meltevan.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.card.LabazCard as AppCard
import coil.compose.rememberAsyncImagePainter
import ui.contentblock.MelteVanCardUiModel
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import app.uikit.spacer.LabazMediumVerticalSpacer as mediumVerticalSpacer
import app.uikit.spacer.LabazSmallVerticalSpacer as smallVerticalSpacer
import app.ui.tags.Tag
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body
import app.uikit.typography.Title2
import app.uikit.InteractionArrow

/**
 * Wires every model field into a slot, so a new field on MelteVanCardUiModel only shows if it is
 * passed here.
 */
@Composable
fun MelteVanCard(
    uiModel: MelteVanCardUiModel,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null,
) {
    // The status slot emits nothing when uiModel.status is null, so the tag row then holds only
    // the theme tag.
    EventCard(
        eventThemeTag = {
            Tag(
                text = uiModel.tag,
                contentColor = AppTheme.colors.tagForeground,
                backgroundColor = AppTheme.colors.tagBackground,
                border = BorderStroke(1.dp, AppTheme.colors.tagForeground),
            )
        },
        contestStatusTag = {
            uiModel.status?.let { Tag(text = it, contentColor = AppTheme.colors.tagForeground, backgroundColor = AppTheme.colors.tagBackground) }
        },
        eventTitle = { Title2(text = uiModel.title) },
        eventDates = { Body(text = uiModel.eventDates) },
        footer = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The arrow's text comes from uiModel.action and is only a label. Clicks are
                // handled by the card-level action lambda, not by the arrow.
                InteractionArrow(text = uiModel.action)
            }
        },
        image = rememberAsyncImagePainter(uiModel.thumbnailUrl),
        modifier = modifier,
        action = action,
    )
}

/**
 * Takes each content piece as a composable slot, so callers decide what each slot draws while this
 * function fixes order and spacing.
 */
@Composable
fun EventCard(
    eventThemeTag: @Composable () -> Unit,
    contestStatusTag: @Composable () -> Unit,
    eventTitle: @Composable () -> Unit,
    eventDates: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    image: Painter,
    modifier: Modifier = Modifier,
    action: (() -> Unit)? = null,
    contestFinished: Boolean = true,
    imageHeight: Dp = 200.dp,
) {
    // The card accepts clicks only while contestFinished is true. It defaults to true, and
    // MelteVanCard never sets it, so these cards stay enabled and a null action is passed
    // straight through.
    AppCard(
        modifier = modifier,
        onClick = action,
        enabled = contestFinished,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme.colors.cardBackground,
        contentColor = AppTheme.colors.primaryText,
    ) {
        Column {
            // A null contentDescription marks the image as decorative. heightIn caps it at
            // imageHeight (200dp by default) without forcing that height, and Crop trims any
            // overflow.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = imageHeight),
                contentScale = ContentScale.Crop,
            )
            Column(
                modifier = Modifier.padding(
                    horizontal = AppTheme.spacing.horizontalPadding,
                    vertical = AppTheme.spacing.verticalPadding,
                ),
            ) {
                // spacedBy puts 8dp only between children that are placed, so an empty status slot
                // adds no trailing gap.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    eventThemeTag()
                    contestStatusTag()
                }
                // Large, small and medium spacers separate tags, title, dates and footer.
                // Reordering the slot calls changes the visual order.
                largeVerticalSpacer()
                eventTitle()
                smallVerticalSpacer()
                eventDates()
                mediumVerticalSpacer()
                footer()
            }
        }
    }
}
