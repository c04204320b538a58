/*
 * Renders one account entry as a padded row with body text that fills the width and an optional
 * trailing icon. Passing onClick makes the row tappable and shows the icon, which defaults to a
 * chevron. Passing contentDescription sets a label on the row for accessibility services and hides
 * the inner text from them. With neither argument the row is plain static text.
 */
package app.profile.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as BrandTheme
import app.uikit.R
import app.uikit.typography.Body

@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun AccountItem(
    text: CharSequence,
    modifier: Modifier = Modifier,
    icon: Painter = painterResource(R.drawable.ic_chevron_right),
    onClick: (() -> Unit)? = null,
    contentDescription: String? = null,
) {
    // The row carries the description, so the text itself is hidden from accessibility services.
    val textModifier = if (contentDescription != null) {
        Modifier.semantics { invisibleToUser() }
    } else {
        Modifier
    }
    // The clickable modifier is added only when onClick is non-null, and before padding, so the
    // padded area also responds to taps.
    Row(
        modifier = modifier
            .then(
                onClick?.let { Modifier.clickable { it() } }
                    ?: Modifier
            )
            .padding(
                horizontal = BrandTheme.spacing.medium,
                vertical = 8.dp,
            )
            .semantics {
                // Without a description no label is set here, and the Body text stays the row's
                // only accessible content.
                contentDescription?.let { this.contentDescription = it }
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the text take all the width the icon leaves, which pushes the icon to the
        // end.
        Body(
            text = text,
            modifier = Modifier
                .weight(1f)
                .then(textModifier)
        )
        // The icon appears only for clickable rows, so any icon passed with a null onClick is
        // never drawn.
        if (onClick != null) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = BrandTheme.colors.primary,
            )
        }
    }
}
