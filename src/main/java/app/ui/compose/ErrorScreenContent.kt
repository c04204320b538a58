/*
 * Shows a failure as a full-size lazy column of an error icon, the throwable's message when it has
 * one, and the app logo, spaced by the theme's medium spacing.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LabazTheme
import app.uikit.R
import app.uikit.typography.Caption

@Composable
fun ErrorScreenContent(
    throwable: Throwable,
    modifier: Modifier = Modifier
) {
    // The vertical arrangement centres the items as a group when they are shorter than the column,
    // which fills the screen.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item {
            // With a null contentDescription, accessibility services treat this icon as
            // decorative.
            Icon(
                Icons.Rounded.ErrorOutline,
                contentDescription = null,
            )
        }

        // A null message adds no item, so the column then holds only the two icons.
        throwable.message?.let { message ->
            item {
                Caption(
                    text = message,
                    textAlign = TextAlign.Center,
                )
            }
        }

        item {
            Icon(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
            )
        }
    }
}
