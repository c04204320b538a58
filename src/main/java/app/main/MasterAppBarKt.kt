/*
 * Builds the main screen's top app bar by filling the actions and title slots of
 * LabazDarkTopAppBar. The actions slot passes the account callback and the optional support
 * callback on to ProfileActions. MasterAppBarTitle supplies the title: two logos in a vertically
 * centered row, 8 dp apart, with a 1 dp rule in the theme's onPrimary color between them.
 */
package app.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import appbar.LabazDarkTopAppBar
import resources.IconRes
import app.theme.LabazTheme as AppTheme
import ui.appbar.ProfileActions

@Composable
fun MasterAppBar(
    onAccount: () -> Unit,
    onSupport: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    LabazDarkTopAppBar(
        actions = { ProfileActions(onAccount, onSupport) },
        modifier = modifier,
        title = { MasterAppBarTitle() }
    )
}

@Composable
internal fun MasterAppBarTitle(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription makes accessibility services treat the logo as decorative and
        // skip it.
        Image(
            painter = painterResource(IconRes.labaz_logo_white),
            contentDescription = null
        )
        // Thin vertical separator between the two logos
        Surface(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .padding(vertical = 8.dp),
            color = AppTheme.colors.onPrimary,
            content = {}
        )
        // Fixed at 88 by 35 dp, while the first logo keeps its painter's intrinsic size.
        Image(
            painter = painterResource(IconRes.partner_logo),
            contentDescription = null,
            modifier = Modifier.size(width = 88.dp, height = 35.dp)
        )
    }
}
