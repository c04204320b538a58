/*
 * Stacks the LabazLoader spinner above a localized loading title, both in the theme's primary
 * color and centered horizontally across the full width. The spacedBy arrangement puts medium
 * theme spacing between the two and keeps the pair vertically centered.
 */
package app.loader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.R
import app.uikit.typography.Title3

/**
 * General purpose content that shows a loader above a loading message.
 */
@Composable
fun LoadingScreenContent(modifier: Modifier = Modifier) = Column(
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium, Alignment.CenterVertically),
    modifier = modifier.fillMaxWidth()
) {

    // A fresh Modifier is used here, so the caller's modifier shapes only the column and the
    // spinner always gets a fixed 64 dp square.
    LabazLoader(Modifier.size(64.dp))

    Title3(
        text = stringResource(R.string.loading_message),
        color = LabazTheme.colors.primary
    )
}
