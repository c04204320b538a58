/*
 * Holds ready-made composable lambdas: four run inside a LazyItemScope and emit the form title,
 * the description text, a large spacer or a medium spacer, and the fifth draws the whole form
 * screen from an empty UI model with every callback doing nothing. As vals on an object, each
 * lambda is built once and the same instance is returned on every read.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.R
import app.uikit.spacer.LabazLargeVerticalSpacer as LargeVerticalSpacer
import app.uikit.spacer.LabazMediumVerticalSpacer as MediumVerticalSpacer
import app.theme.LabazTheme
import app.uikit.typography.Callout
import app.uikit.typography.Title1
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormScreen as MelteVanFormContent

/**
 * The LazyItemScope receiver means the first four lambdas can only be called as item content of a
 * lazy list.
 */
internal object MelteVanFormLambdas {
    /**
     * Shows the form title string in Title1 style.
     */
    val iconItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Title1(
            text = stringResource(R.string.olympic_games_form_title),
        )
    }

    /**
     * Takes its color from LabazTheme, so it follows the active theme.
     */
    val textItemLambda: @Composable (LazyItemScope.() -> Unit) = {
        Callout(
            text = stringResource(R.string.olympic_games_form_description),
            color = LabazTheme.colors.secondaryText,
        )
    }

    val dividerLambda: @Composable (LazyItemScope.() -> Unit) = {
        LargeVerticalSpacer()
    }

    /**
     * Medium-sized counterpart of dividerLambda, with no other content.
     */
    val secondaryLambda: @Composable (LazyItemScope.() -> Unit) = {
        MediumVerticalSpacer()
    }

    // Form content with an empty model and no-op callbacks
    val formContentLambda: @Composable () -> Unit = {
        MelteVanFormContent(
            uiModel = MelteVanFormUiModel.getEmpty(),
            onBack = {},
            onSexSelection = {},
            onExpandPostalCodesChange = {},
            onPostalCodeChange = {},
            onExpandCities = {},
            onCityChange = {},
            onHasFederationChange = {},
            onFederationChange = {},
            onExpandFederations = {},
            onExpandPreference1 = {},
            onPreference1Change = {},
            onExpandPreference2 = {},
            onPreference2Change = {},
            onExpandPreference3 = {},
            onPreference3Change = {},
            onNeedPlacesChange = {},
            onPfrPlacesNeededChange = {},
            onExpandPfrPlaces = {},
            onSubmit = {},
        )
    }
}
