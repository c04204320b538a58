/*
 * Draws a ticket as a padded card with a header and a description below it, separated by a large
 * spacer. The header puts a cropped image beside a column of tag, title and subtitle, all read
 * from the shared CardUiModel. The description switches on the card's subtype. Not-attributed
 * cards show plain text. Attributed cards show highlighted text and then four info blocks.
 * Given-up cards show highlighted text and then only the info blocks whose fields are non-null.
 */
package wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.ui.card.HighlightCard
import app.ui.card.LabazCard
import app.ui.tags.Tag
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import app.uikit.spacer.LabazMediumHorizontalSpacer as mediumHorizontalSpacer
import app.uikit.spacer.LabazSeparator as separator
import app.uikit.spacer.LabazSmallVerticalSpacer as smallVerticalSpacer
import app.uikit.typography.Body
import app.uikit.typography.Title2
import app.uikit.typography.Title3
import coil.compose.AsyncImage
import ui.contentblock.CardUiModel.Attributed as AttributedCard
import ui.contentblock.CardUiModel
import ui.contentblock.CardUiModel.GivenUp as GivenUpCard
import ui.contentblock.InfoBlock
import ui.contentblock.CardUiModel.NotAttributed as NotAttributedCard

@Composable
fun MelteVanTicketCard(ticket: CardUiModel, modifier: Modifier = Modifier) {
    LabazCard(modifier = modifier) {
        // The theme padding sits inside the card, so the header and the description share one
        // inset from the card edge.
        Column(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontalPadding,
                vertical = LabazTheme.spacing.verticalPadding
            )
        ) {
            Header(ticket)
            largeVerticalSpacer()
            Description(ticket)
        }
    }
}

@Composable
private fun Header(card: CardUiModel, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The image is fixed at 75 by 152 dp, cropped to fill that box and then clipped to rounded
        // corners. A null content description marks it as decorative for accessibility services.
        AsyncImage(
            model = card.image,
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = 75.dp, height = 152.dp)
                    .clip(RoundedCornerShape(8.dp)),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        mediumHorizontalSpacer()
        HeaderInfos(card)
    }
}

@Composable
private fun HeaderInfos(card: CardUiModel, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Tag(
            card.tag,
            LabazTheme.colors.tagBackground,
            LabazTheme.colors.tagForeground,
        )
        smallVerticalSpacer()
        Title2(text = card.title)
        smallVerticalSpacer()
        Title3(text = card.subTitle)
    }
}

@Composable
private fun Description(card: CardUiModel, modifier: Modifier = Modifier) {
    // The else branch draws nothing, so any other CardUiModel subtype shows only the header and
    // the large spacer after it.
    when (card) {
        is NotAttributedCard -> NotAttributedDescription(card, modifier)
        is AttributedCard -> AttributedDescription(card, modifier)
        is GivenUpCard -> GivenUpDescription(card, modifier)
        else -> Unit
    }
}

@Composable
private fun AttributedDescription(card: AttributedCard, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // All four fields are always shown, with separators only between blocks, so four blocks
        // get three separators.
        HighlightCard { Body(card.description) }
        largeVerticalSpacer()
        InfoBlock(card.sport)
        separator()
        InfoBlock(card.date)
        separator()
        InfoBlock(card.time)
        separator()
        InfoBlock(card.location)
    }
}

@Composable
private fun GivenUpDescription(card: GivenUpCard, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        HighlightCard { Body(card.description) }
        // Each optional field draws its own leading spacer or separator, so a missing field leaves
        // no stray divider. If sport is null but date is present, the list starts with a separator
        // directly under the highlight and has no large spacer.
        card.sport?.let {
            largeVerticalSpacer()
            InfoBlock(it)
        }
        card.date?.let {
            separator()
            InfoBlock(it)
        }
        card.time?.let {
            separator()
            InfoBlock(it)
        }
        card.location?.let {
            separator()
            InfoBlock(it)
        }
    }
}

@Composable
private fun NotAttributedDescription(card: NotAttributedCard, modifier: Modifier = Modifier) {
    // Unlike the other two branches, the modifier goes straight to the text, with no column or
    // highlight wrapper.
    Body(card.description, modifier)
}
