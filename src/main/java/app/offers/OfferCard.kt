/*
 * Renders one offer as a column: a rounded, cropped background image with a tag in the top-end
 * corner and a circular logo in the centre, then the title and subtitle below it. All text, images
 * and the tag come from the given `OfferUiModel`.
 */
package app.offers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.ui.tags.Tag
import app.uikit.typography.Caption
import app.uikit.typography.Title3
import coil.compose.AsyncImage
import ui.contentblock.ContentBlockUiModel.OfferUiModel

@Composable
fun OfferCard(
    model: OfferUiModel,
    modifier: Modifier = Modifier,
    weight: Float = 0.83f,
    size: Dp = 32.dp,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface)
    ) {
        // Clipping the Box rounds the corners of the cropped image and keeps the tag and logo
        // inside them. Children stack in order, so the tag and logo draw on top of the image.
        Box(modifier = Modifier.clip(AppTheme.shapes.smallCorners)) {
            // Crop fills the aspect-ratio box completely, cutting off whatever overflows. A null
            // description marks the image as decorative.
            AsyncImage(model = model.backgroundImageUrl, contentDescription = null, modifier = Modifier.aspectRatio(weight), contentScale = ContentScale.Crop)
            Tag(
                model.tag, AppTheme.colors.surface, AppTheme.colors.primaryText, modifier = Modifier
                    .padding(AppTheme.spacing.medium)
                    .align(Alignment.TopEnd))
            // Passing a null title leaves the logo without a content description.
            EnclosedRoundedIcon(
                size = size,
                imageUrl = model.logoUrl,
                title = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Separates the image block from the text below it.
        Spacer(modifier = Modifier.height(AppTheme.spacing.small))
        Title3(model.title, color = AppTheme.colors.primaryText)
        Caption(model.subtitle, color = AppTheme.colors.secondaryText)
    }
}
