/*
 * Draws an organisation as an elevated, optionally clickable card. It shows a 125dp cropped banner
 * from the model's thumbnail, with the logo overlaid at the banner's bottom-start corner. Below
 * that come an optional wrapping row of tags, the name as a title and the address as body text.
 * Image URLs reach the async image loader as strings, and colors come from the app theme object.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.card.LabazCard as AppCard
import app.ui.tags.Tag as TagChip
import coil.compose.AsyncImage
import flow.WrappingRow
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body as BodyText
import app.uikit.typography.Title3 as TitleText

@Composable
public fun OrganisationCard(
    model: OrganisationCardUiModel,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    AppCard(
        modifier = modifier,
        onClick = onClick,
        backgroundColor = AppTheme.colors.surface,
        elevation = 4.dp,
    ) {
        Column(Modifier.padding(8.dp)) {
            // clip rounds the Box bounds, so both images inside, including the cropped banner, are
            // cut to the 12dp corners.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(125.dp)
                    .clip(RoundedCornerShape(12.dp))
            ) {
                // Crop fills the full-width, 125dp-high box, scaling to cover and trimming
                // overflow, so banners of any aspect ratio leave no gaps.
                AsyncImage(
                    model = model.thumbnail.toString(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Logo drawn over the bottom-start corner of the banner image
                AsyncImage(
                    model = model.logo?.toString(),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .align(Alignment.BottomStart)
                        .height(41.dp),
                )
            }
            Spacer(Modifier.height(8.dp))
            Column(Modifier.padding(8.dp)) {
                // With no tags, both the tag row and its trailing 8dp spacer are skipped, so the
                // title sits directly under the inner padding.
                if (model.tags.isNotEmpty()) {
                    WrappingRow(TagRowStyle.Default) {
                        for (tag in model.tags) {
                            // Each chip is capped at 220dp wide, so one long tag cannot stretch
                            // across the whole row.
                            TagChip(
                                text = tag,
                                contentColor = AppTheme.colors.accent,
                                backgroundColor = AppTheme.colors.surface,
                                modifier = Modifier.widthIn(min = 0.dp, max = 220.dp),
                            )
                        }
                    }
                    Spacer(Modifier.height(8.dp))
                }
                TitleText(
                    text = model.name,
                    color = AppTheme.colors.primaryText,
                )
                BodyText(text = model.address)
            }
        }
    }
}
