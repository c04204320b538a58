/*
 * Builds a Compose event card from an event UI model. eventCard turns the model's fields into
 * small composable slots and a thumbnail painter, and hands them to eventCardContent.
 * eventCardContent places them inside a LabazCard: a header row of two tags, a body row with the
 * image beside two text groups, and a full-width footer strip. The footer shows a countdown while
 * the contest is not finished, and an action arrow only when a click handler is given.
 */
package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.eventimage.EventImageType
import app.eventimage.eventImagePainter
import app.theme.LabazTheme
import app.ui.tags.Tag
import app.uikit.InteractionArrow
import app.uikit.typography.Body
import app.uikit.typography.Title2
import app.uikit.typography.Headline as headline
import app.uikit.typography.SubHeadline as subHeadline
import coil.compose.rememberAsyncImagePainter
import countdown.Countdown
import ui.contentblock.ContentBlockUiModel
import java.time.ZonedDateTime

/**
 * Puts the image beside a column whose two groups are pushed apart vertically. The row is sized to
 * IntrinsicSize.Min, so it takes the height of its tallest child. With the 152dp image and shorter
 * text, the column is stretched to 152dp by fillMaxHeight, and SpaceBetween sends title and status
 * to the top and the other two slots to the bottom.
 */
@Composable
private fun body(
    image: Painter,
    title: @Composable () -> Unit,
    status: @Composable () -> Unit,
    winnableTickets: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier.height(IntrinsicSize.Min),
    horizontalArrangement = Arrangement.Start
) {
    // The image size is fixed, so ContentScale.Crop fills the 96 by 152 area and cuts off any
    // overflow, whatever the source's aspect ratio.
    Image(
        painter = image,
        contentDescription = null,
        modifier = Modifier
            .size(96.dp, 152.dp)
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Crop
    )
    Spacer(Modifier.width(LabazTheme.spacing.small))
    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            title()
            status()
        }
        Column {
            winnableTickets()
            footer()
        }
    }
}

/**
 * Lays out caller-supplied slots inside a LabazCard that uses background and onBackground theme
 * colours. A null onClick is passed straight through to LabazCard.
 */
@Composable
fun eventCardContent(
    eventThemeTag: @Composable () -> Unit,
    contestStatusTag: @Composable () -> Unit,
    eventTitle: @Composable () -> Unit,
    availableEventTickets: @Composable () -> Unit,
    eventDates: @Composable () -> Unit,
    contestDates: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    image: Painter,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true
) = LabazCard(
    modifier = modifier,
    onClick = onClick,
    enabled = enabled,
    backgroundColor = LabazTheme.colors.background,
    contentColor = LabazTheme.colors.onBackground,
) {
    Column {
        Column(
            modifier = Modifier
                .padding(horizontal = LabazTheme.spacing.small)
                .padding(top = LabazTheme.spacing.medium)
        ) {
            header(eventThemeTag, contestStatusTag)
            Spacer(Modifier.height(LabazTheme.spacing.medium))
            // Arguments are positional: eventTitle fills body's title slot, availableEventTickets
            // its status slot, eventDates its winnableTickets slot and contestDates its footer
            // slot.
            body(image, eventTitle, availableEventTickets, eventDates, contestDates)
        }
        // The footer sits outside the padded column, so it can run the full card width with no
        // horizontal inset.
        Spacer(Modifier.height(LabazTheme.spacing.medium))
        footer()
    }
}

/**
 * Maps an EventUiModel onto the card's slots. The same onClick goes both to the card and to the
 * footer, so the arrow appears only on clickable cards.
 */
@Composable
fun eventCard(
    uiModel: ContentBlockUiModel.EventUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val painter = thumbnailPainter(uiModel)

    eventCardContent(
        image = painter,
        modifier = modifier,
        eventThemeTag = {
            Tag(
                text = uiModel.tag,
                contentColor = Color.White,
                backgroundColor = LabazTheme.colors.primary,
                border = BorderStroke(1.dp, LabazTheme.colors.primary)
            )
        },
        contestStatusTag = {
            uiModel.status?.let { status ->
                Tag(
                    text = status,
                    contentColor = LabazTheme.colors.onPrimary,
                    backgroundColor = LabazTheme.colors.primary
                )
            }
        },
        eventTitle = {
            Title2(text = uiModel.title)
        },
        availableEventTickets = {
            subHeadline(text = uiModel.winnablePlaces)
        },
        eventDates = {
            Body(text = uiModel.eventDates, color = LabazTheme.colors.onBackground)
        },
        contestDates = {
            headline(text = uiModel.contestEndDateDescription)
        },
        footer = {
            footerContent(
                onClick = onClick,
                contestEndDate = uiModel.contestEndDate,
                action = uiModel.action,
                finished = uiModel.contestFinished
            )
        },
        onClick = onClick
    )
}

/**
 * Uses a generated painter keyed by the title when there is no thumbnail URL. Otherwise it loads
 * the URL with Coil's async painter.
 */
@Composable
private fun thumbnailPainter(uiModel: ContentBlockUiModel.EventUiModel): Painter {
    val painter = if (uiModel.thumbnailUrl == null) {
        eventImagePainter(uiModel.title, EventImageType.CELL)
    } else {
        rememberAsyncImagePainter(uiModel.thumbnailUrl)
    }

    return painter
}

/**
 * The finished flag picks the footer's style. When the contest is unfinished, the row gets the
 * surface background, shows a countdown, and the arrow keeps its natural width. When it is
 * finished, there is no background and no countdown, and the arrow fills the row width.
 */
@Composable
private fun footerContent(
    onClick: (() -> Unit)?,
    contestEndDate: ZonedDateTime,
    action: String,
    finished: Boolean,
    modifier: Modifier = Modifier
) {
    val dynamicModifier: Modifier
    val arrowModifier: Modifier
    if (finished.not()) {
        dynamicModifier = Modifier.background(LabazTheme.colors.surface)
        arrowModifier = Modifier
    } else {
        dynamicModifier = Modifier
        arrowModifier = Modifier.fillMaxWidth()
    }

    // Padding is applied after the background, so the surface colour also covers the padded area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(dynamicModifier)
            .padding(
                horizontal = LabazTheme.spacing.large,
                vertical = LabazTheme.spacing.extraSmall
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (finished.not())
            // The trailing lambda passed to Countdown is empty, so nothing extra runs through it.
            Countdown(contestEndDate) { }
        if (onClick != null) {
            InteractionArrow(
                modifier = arrowModifier,
                text = action,
            )
        }
    }
}

/**
 * Places the two tags side by side with 8dp between them. spacedBy only adds space between
 * children that are actually laid out, so an empty status slot leaves no trailing gap.
 */
@Composable
private fun header(
    title: @Composable () -> Unit,
    status: @Composable () -> Unit,
    modifier: Modifier = Modifier
) =
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        title()
        status()
    }
