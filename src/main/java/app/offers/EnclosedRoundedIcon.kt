/*
 * Draws an image from a URL inside a circular surface whose diameter is `size`. The theme's medium
 * padding sits outside that circle, and the image is inset and clipped round so a thin ring of the
 * surface colour shows around it.
 */
package app.offers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import coil.compose.AsyncImage
import androidx.compose.foundation.shape.CircleShape

@Composable
fun EnclosedRoundedIcon(
    size: Dp,
    imageUrl: String,
    title: String?,
    modifier: Modifier = Modifier
){
        // Padding comes before `size`, so the circle keeps the full diameter and the spacing is
        // added around it.
        Surface(
            modifier = modifier
                .padding(AppTheme.spacing.medium)
                .size(size),
            shape = CircleShape,
            color = AppTheme.colors.surface
        ) {
            // Fit scales the whole image into the inset circle without cropping.
            AsyncImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier
                    .padding(2.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Fit
            )
        }
}
