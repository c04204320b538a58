/*
 * Renders an organisation's title, its address and a tertiary button in a start-aligned column
 * with medium spacing between them. Tapping the button passes the model's address string to the
 * caller's onClick, so the caller decides what to do with the address. The title uses the main
 * text color and the address uses the secondary one.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme as AppTheme
import app.uikit.R
import app.uikit.typography.Body
import app.uikit.typography.Headline as headline
import ui.button.TertiaryButton

@Composable
fun OrganisationAddress(
    model: OrganisationAddressUiModel,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
    ) {
        headline(
            text = model.title,
            color = AppTheme.colors.text,
        )

        Body(
            text = model.address,
            color = AppTheme.colors.secondaryText,
        )

        TertiaryButton(
            text = stringResource(R.string.organisation_address_button),
            onClick = { onClick(model.address) },
        )
    }
}
