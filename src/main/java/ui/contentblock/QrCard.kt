package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun QrCard(
    model: QrCardUiModel,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onShare : () -> Unit = {}
) {
    // Without a QR code, a plain card with the share action is shown instead
    if(model.qrCode != null) {
        // Calls the QR code card with positional arguments, not this function.
        app.ui.card.QrCodeCard(modifier, onClick, model.title, model.subtitle, model.qrCode)
    }
    else{
        // onClick is dropped on this path.
        app.ui.card.SimpleCodeCard(modifier, onShare, model.title, model.subtitle)
    }
}
