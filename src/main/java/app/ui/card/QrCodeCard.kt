/*
 * Draws a tappable card that pairs a QR code image with a title and subtitle, plus an
 * accent-tinted arrow at the far end. The outer Row uses SpaceBetween to push the image-and-text
 * group to the start and the arrow to the end. The inner Row keeps the image and text 8 dp apart.
 * The caller must pass qrCode already rendered as an ImageBitmap, and onClick is given to the
 * whole card rather than to any child.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.Icons
import app.uikit.typography.Body
import app.uikit.typography.Headline as headline

@Composable
fun QrCodeCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    qrCode: ImageBitmap,
) {
    LabazCard(
        modifier = modifier,
        onClick = onClick,
        backgroundColor = LabazTheme.colors.surface,
        elevation = 1.dp,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontal,
                vertical = LabazTheme.spacing.vertical,
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // IntrinsicSize.Min fixes this Row's height to the smallest height its children need.
            // The 64 dp image and the two-line text column are then centred against one shared
            // height.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The image is a fixed 64 dp square with ContentScale.Fit, so a non-square bitmap
                // is scaled to fit whole rather than cropped. contentDescription is null, so
                // accessibility services get no label for it.
                Image(
                    modifier = Modifier.size(64.dp),
                    bitmap = qrCode,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    headline(
                        text = title,
                        color = LabazTheme.colors.primaryText,
                    )
                    Body(
                        text = subtitle,
                    )
                }
            }
            // SpaceBetween only adds gaps when there is spare width, so this spacer keeps at least
            // 8 dp between the text and the arrow.
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(Icons.ArrowRight),
                contentDescription = null,
                tint = LabazTheme.colors.accent,
            )
        }
    }
}
