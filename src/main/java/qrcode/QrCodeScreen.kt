/*
 * Draws the ticket QR code screen from the state flow of a QrCodeViewModel. QrCodeScreen collects
 * that state, places a dark top bar with a close button in a Scaffold, and passes the state to
 * AsyncContent. Only a loaded QrCodeContent reaches LoadedContent, which lays out its text and
 * image in a card. User actions go back to the view model as QrCodeEvent values through onAction.
 */
package qrcode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.features.feature.detail.grantticketdetail.qrcodedetails.QrCodeViewModel
import app.theme.LabazTheme as IDFTheme
import appbar.LabazDarkTopAppBar
import app.ui.card.LabazCard as LabazSurface
import app.ui.compose.AsyncContent
import app.uikit.typography.Body
import app.uikit.typography.Title1
import app.uikit.typography.Title3
import ui.button.CloseIconButton

/**
 * Shows a ticket QR code. AsyncContent handles the loading and error states and sends
 * QrCodeEvent.RetryEvent when a refresh is asked for.
 */
@Composable
fun QrCodeScreen(modifier: Modifier = Modifier, model: QrCodeViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen each time the view model's flow emits a new state.
    val state by model.state.collectAsState()
    // The caller's modifier goes to AsyncContent, while the Scaffold's inner padding is applied
    // only to the loaded card, so the loading and error states do not get that inset.
    Scaffold(
        topBar = {
            LabazDarkTopAppBar(
                modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)),
                title = {},
            ) {
                // Closing is left to the view model as QrCodeEvent.BackEvent; the icon uses the
                // surface colour against the dark bar.
                CloseIconButton(
                    onClick = { model.onAction(QrCodeEvent.BackEvent) },
                    tint = IDFTheme.colors.surface
                )
            }
        }
    ) { paddingValues ->
        AsyncContent(
            state = state,
            modifier = modifier,
            onRefresh = { model.onAction(QrCodeEvent.RetryEvent) },
        ) { content ->
            LoadedContent(content, modifier = Modifier.padding(paddingValues))
        }
    }
}

/**
 * Card layout for a loaded QrCodeContent; it reads the four fields and holds no state of its own.
 */
@Composable
private fun LoadedContent(content: QrCodeContent, modifier: Modifier = Modifier) {
    // The card fills the width, less the theme's horizontal and vertical spacing, and has a 2 dp
    // elevation.
    LabazSurface(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = IDFTheme.spacing.horizontalPadding,
                vertical = IDFTheme.spacing.verticalPadding
            ),
        backgroundColor = IDFTheme.colors.surface,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = IDFTheme.spacing.verticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Title1(
                text = content.description,
                modifier = Modifier,
                textAlign = TextAlign.Center,
                color = IDFTheme.colors.onSurface
            )
            // The inner column keeps the image and the code centred together as one block inside
            // the outer column.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the image as decorative for accessibility, and
                // the code drawn as text below stays readable. FillWidth scales the bitmap to 80%
                // of the card width and keeps its aspect ratio.
                Image(
                    bitmap = content.image,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(0.8f),
                    contentScale = ContentScale.FillWidth
                )
                Title3(
                    text = content.code,
                    textAlign = TextAlign.Center,
                    color = IDFTheme.colors.secondaryText
                )
            }
            Body(
                text = content.title,
                textAlign = TextAlign.Center,
                color = IDFTheme.colors.secondaryText
            )
        }
    }
}
