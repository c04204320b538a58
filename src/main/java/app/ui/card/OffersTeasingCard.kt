/*
 * Shows a promotional card on the primary color, with a title and subtitle on the left and a
 * cropped image on the right. Every content parameter defaults to a string or drawable resource,
 * so a caller can pass only a modifier. The row's intrinsic height lets the image match the height
 * of the text block.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title3

@Composable
fun OffersTeasingCard(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.offers_teasing_title),
    subtitle: String = stringResource(R.string.offers_teasing_subtitle),
    image: Painter = painterResource(R.drawable.img_offers_teasing),
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = LabazTheme.colors.primary,
    ) {
        // IntrinsicSize.Min makes the row as tall as its content needs, mainly the text column.
        // This gives the image's fillMaxHeight a bounded height to fill.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.height(IntrinsicSize.Min)
        ) {
            // weight(1f) gives the column all the width left after the 100 dp image. For example,
            // a 300 dp card leaves 200 dp, of which 152 dp is for text after 24 dp of padding on
            // each side.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .weight(1f),
            ) {
                // onPrimary keeps both texts readable against the primary background.
                Title3(
                    text = title,
                    color = LabazTheme.colors.onPrimary
                )
                Body(
                    text = subtitle,
                    color = LabazTheme.colors.onPrimary
                )
            }
            // requiredWidth holds the image at exactly 100 dp even under narrower constraints.
            // Crop scales the image to cover 100 dp by the row height and trims the overflow.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .requiredWidth(100.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
