/*
 * Exposes five composable lambdas, each rendering one kind of text model with its matching
 * typography component: Title1, Title2, Title3, Body and LargeTitle. Each lambda forwards the
 * model and modifier to the Content function of a private object. All variants except the body one
 * add large top spacing to the caller's modifier, so headings sit apart from the content above
 * them, while body text keeps only what the caller passed.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body
import app.uikit.typography.LargeTitle
import app.uikit.typography.Title1
import app.uikit.typography.Title2
import app.uikit.typography.Title3

object TextComposables {
    private object TextLambda1 {
        @Composable
        internal fun Content(model: Title1UiModel, modifier: Modifier) {
            Title1(
                model.text,
                modifier.padding(top = AppTheme.spacing.large)
            )
        }
    }

    private object TextLambda2 {
        @Composable
        internal fun Content(model: Title2UiModel, modifier: Modifier) {
            Title2(
                model.text,
                modifier.padding(top = AppTheme.spacing.large)
            )
        }
    }

    private object TextLambda3 {
        @Composable
        internal fun Content(model: Title3UiModel, modifier: Modifier) {
            Title3(
                model.text,
                modifier.padding(top = AppTheme.spacing.large)
            )
        }
    }

    private object TextLambda4 {
        @Composable
        internal fun Content(model: BodyUiModel, modifier: Modifier) {
            // The modifier is passed unchanged, so body text gets no extra top spacing.
            Body(
                text = model.text,
                modifier = modifier,
            )
        }
    }

    private object TextLambda5 {
        @Composable
        internal fun Content(model: LargeTitleUiModel, modifier: Modifier) {
            // The top spacing here matches the spacing used by the three numbered title levels.
            LargeTitle(
                text = model.text,
                modifier = modifier.padding(top = AppTheme.spacing.large),
            )
        }
    }

    /**
     * Each lambda is stored as a val, so the same instance is reused wherever the property is
     * read.
     */
    val textLambda1: @Composable (Title1UiModel, Modifier) -> Unit = { model, modifier ->
        TextLambda1.run {
            Content(model, modifier)
        }
    }

    val textLambda2: @Composable (Title2UiModel, Modifier) -> Unit = { model, modifier ->
        TextLambda2.run {
            Content(model, modifier)
        }
    }

    val textLambda3: @Composable (Title3UiModel, Modifier) -> Unit = { model, modifier ->
        TextLambda3.run {
            Content(model, modifier)
        }
    }

    val textLambda4: @Composable (BodyUiModel, Modifier) -> Unit = { model, modifier ->
        TextLambda4.run {
            Content(model, modifier)
        }
    }

    val textLambda5: @Composable (LargeTitleUiModel, Modifier) -> Unit = { model, modifier ->
        TextLambda5.run {
            Content(model, modifier)
        }
    }
}
