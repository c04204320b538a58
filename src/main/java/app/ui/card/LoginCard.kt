/*
 * Renders a sign-in prompt card: a body text and a primary button that calls onLogin, inside the
 * base card on the theme background. The compact flag switches between two layouts. When compact
 * is true, content and text are centered and a header row with an icon, a thin divider and an
 * image appears above the text. Otherwise content is start-aligned and no header is shown. The
 * modifier parameter applies only to the outer card; the inner padding comes from theme spacing.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.ui.card.LabazCard as BaseCard
import ui.button.PrimaryButton

@Composable
fun LoginCard(
    text: String,
    buttonText: String,
    onLogin: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    // A single flag drives both the column alignment and the text alignment. For example, compact
    // = true yields CenterHorizontally and Center, so the header, text and button all center
    // together.
    val (alignment, textAlign) = if (compact) {
        Alignment.CenterHorizontally to TextAlign.Center
    } else {
        Alignment.Start to TextAlign.Start
    }

    BaseCard(
        modifier = modifier,
        backgroundColor = LabazTheme.colors.background,
    ) {
        // Places 10 dp between the header row (when present), the text and the button.
        Column(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontalPadding,
                vertical = LabazTheme.spacing.verticalPadding,
            ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = alignment,
        ) {
            if (compact) {
                // IntrinsicSize.Min sizes the row from its children's intrinsic heights. The 35 dp
                // image is the tallest, so the divider's fillMaxHeight stretches only to that
                // height rather than filling the available constraints.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.height(IntrinsicSize.Min),
                ) {
                    // Both header graphics pass a null contentDescription, so accessibility
                    // services treat them as decorative.
                    Icon(
                        painter = painterResource(R.drawable.ic_login_header),
                        contentDescription = null,
                        tint = LabazTheme.colors.primary,
                    )
                    // Vertical divider between the two logos
                    Surface(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .padding(vertical = 8.dp),
                        color = LabazTheme.colors.divider,
                    ) {}
                    Image(
                        painter = painterResource(R.drawable.img_login_header),
                        contentDescription = null,
                        modifier = Modifier.size(width = 88.dp, height = 35.dp),
                    )
                }
            }
            // Uses the textAlign from the pair, so the text follows the same layout as the column.
            Body(
                text = text,
                textAlign = textAlign,
                color = LabazTheme.colors.primary
            )
            // onLogin is passed directly as the click handler, so each tap invokes it.
            PrimaryButton(
                text = buttonText,
                onClick = onLogin,
            )
        }
    }
}
