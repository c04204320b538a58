/*
 * Renders an expand/collapse toggle: a text button with an arrow and a label, both tinted
 * onSurface, inside a start-aligned, vertically centered row. The caller owns the expanded flag
 * and the count. onClick only reports the tap, so the caller must flip expanded for the arrow and
 * the label to change.
 */
package ui.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import resources.PluralResources as FormattedStrings
import app.uikit.Icons
import app.uikit.Strings
import app.uikit.typography.Callout

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CollapseButton(
    expanded: Boolean,
    count: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextButton(onClick) {
            // The arrow is unrotated when expanded and turned 180 degrees when collapsed. It has
            // no description because the label beside it carries the meaning.
            Icon(
                painter = painterResource(Icons.expand),
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 0f else 180f),
                tint = LabazTheme.colors.onSurface,
            )
            Spacer(modifier = Modifier.width(LabazTheme.spacing.small))
            Callout(
                text = if (expanded) {
                    // count is passed twice, once to choose the plural form and once as the format
                    // argument, so a count of 3 picks the form for 3 and shows 3.
                    pluralStringResource(FormattedStrings.selectedCount, count, count)
                } else {
                    stringResource(Strings.showAll)
                },
                color = LabazTheme.colors.onSurface,
            )
        }
    }
}
