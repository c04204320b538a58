/*
 * Holds composable lambdas as vals of an object, so each lambda is created once and reused. There
 * are three of them: a section title for a lazy list item, a 1 dp full-width divider, and a
 * preview. The preview renders the account scaffold with sample loaded data and callbacks that do
 * nothing.
 */
package fr.valvolio.labaz.features.feature.profile.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.LabelRes
import app.theme.LabazTheme
import app.uikit.typography.Title1
import uimodel.ContentStatus

object AccountScreenLambdas {
    /**
     * Shows the localized section title in the theme's primary text colour; the LazyItemScope
     * receiver lets it be passed directly as a lazy list item's content.
     */
    val ItemContent: @Composable (LazyItemScope.() -> Unit) = {
        Title1(
            text = stringResource(LabelRes.accountSectionTitle),
            color = LabazTheme.colors.primaryText,
        )
    }

    // Empty content of the one-pixel divider surface.
    val HeaderContent: @Composable () -> Unit = {
    }

    /**
     * Draws the divider as a Surface 1 dp high spanning the available width, coloured by the
     * theme's divider colour, with HeaderContent as its body.
     */
    val SpacerContent: @Composable (LazyItemScope.() -> Unit) = {
        Surface(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth(),
            color = LabazTheme.colors.divider,
            content = HeaderContent,
        )
    }

    /**
     * Passes the scaffold a LoadedState wrapping a sample Connected state, so it renders with
     * fixed data and every interaction does nothing.
     */
    val PreviewContent: @Composable () -> Unit = {
        AccountScreenScaffold(
            state = ContentStatus.LoadedState(
                content = AccountState.Connected(
                    name = "Camille Durand",
                    age = "17 ans",
                    address = "lorem",
                    birthdate = "03 Mars 2005",
                    mail = "camille.durand@mail.example",
                ),
            ),
            version = "1.0.0-preview",
            onSave = {},
            onEdit = {},
            onDelete = {},
            onDismiss = {},
            onBack = {},
            onLogout = {},
            onConfirm = {},
            onCancel = {},
            onClick = {},
            onRetry = {},
            onOpenLegal = {},
            onRefresh = {},
        )
    }
}
