/*
 * Keeps each composable used by the organisation detail screen in a stored val on one object, so
 * every caller gets the same function instance across recompositions. Each val only delegates to a
 * function on a private nested object. Some of those functions pass other vals of this object into
 * shared components: the text block gets the two title renderers, and the divider dot gets the
 * empty footer. The menu entry renders the whole screen from the view model's default state with
 * no-op callbacks.
 */
package features.organisation.detail

import app.loader.LabazLoader as AppLoader
import app.model.Activity.Id as ActivityId
import app.theme.LabazTheme as AppTheme
import app.ui.compose.LabazDivider as AppDivider
import app.uikit.typography.Title1
import app.uikit.typography.Title2
import ui.contentblock.ContactInfoUiModel
import ui.contentblock.TagFlow
import ui.contentblock.TagFlowUiModel
import ui.contentblock.Text
import ui.contentblock.TextUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import uimodel.ContentStatus
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object OrganisationDetailSingletons {
    /**
     * The lambda reads renderEmptyFooter only when it is invoked, so that val being declared
     * further down does not leave it uninitialised here.
     */
    val renderDividerContent: @Composable (Boolean) -> Unit = { DividerContent.renderDividerContent(it) }
    val renderSubcomposeImage: @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit =
        { scope, state -> SubcomposeImageContent.renderSubcomposeImage(scope, state) }
    val renderTextItem: @Composable (Title1UiModel, Modifier) -> Unit =
        { text, modifier -> TextItem.renderTextItem(text, modifier) }
    val renderLabelText: @Composable (Title2UiModel, Modifier) -> Unit =
        { text, modifier -> LabelText.renderLabelText(text, modifier) }
    val renderModelContent: @Composable (TextUiModel, Modifier) -> Unit =
        { model, modifier -> ModelContent.renderModelContent(model, modifier) }
    val renderModelContentText: @Composable (TagFlowUiModel, Modifier) -> Unit =
        { model, modifier -> ModelContentText.renderModelContentText(model, modifier) }
    val renderSpacer: @Composable (Modifier) -> Unit = { SpacerItem.renderSpacer(it) }
    val renderImageLoadingPlaceholder: @Composable (SubcomposeAsyncImageScope, AsyncImagePainter.State.Loading) -> Unit =
        { scope, state -> ImageLoadingPlaceholder.renderImageLoadingPlaceholder(scope, state) }
    val renderMenuContent: @Composable () -> Unit = { MenuContent.renderMenuContent() }
    val renderEmptyFooter: @Composable () -> Unit = { EmptyFooter.renderEmptyFooter() }
    val renderEmptyContent: @Composable () -> Unit = { EmptyContent.renderEmptyContent() }

    private object MenuContent {
        @Composable
        fun renderMenuContent() {
            // Wraps OrganisationDetailViewModel.defaultState in ContentStatus.LoadedState. Every
            // callback does nothing, and the fourth positional argument is null.
            OrganisationDetailScreen(
                ContentStatus.LoadedState(OrganisationDetailViewModel.defaultState),
                MenuOnDismiss::doNothing,
                MenuOnToggle::doNothing,
                null,
                MenuOnClear::doNothing,
                onSeeMap = MenuOnTextChange::handleText,
                onContact = MenuOnItemSelect::handleItem,
                onActivityLocation = MenuOnTitleSelect::handleTitle,
                onGenerateTicket = MenuOnRetry::doNothing
            )
        }

        /**
         * Each holder object below has one function that returns Unit. Its signature matches the
         * callback slot it is bound to, so the screen call above can take it as a function
         * reference. The parameters are ignored, which is why they carry the unused-parameter
         * suppression.
         */
        private object MenuOnDismiss {
            fun doNothing() = Unit
        }

        private object MenuOnToggle {
            fun doNothing() = Unit
        }

        private object MenuOnClear {
            fun doNothing() = Unit
        }

        private object MenuOnTextChange {
            fun handleText(@Suppress("UNUSED_PARAMETER") text: String) = Unit
        }

        private object MenuOnItemSelect {
            fun handleItem(@Suppress("UNUSED_PARAMETER") item: ContactInfoUiModel) = Unit
        }

        private object MenuOnTitleSelect {
            fun handleTitle(@Suppress("UNUSED_PARAMETER") title: ActivityId) = Unit
        }

        private object MenuOnRetry {
            fun doNothing() = Unit
        }
    }

    private object DividerContent {
        // Small circular indicator whose colour depends on the flag
        @Composable
        fun renderDividerContent(isOptimized: Boolean) {
            // True picks the theme's text colour and false picks secondaryText.
            val color = if (isOptimized) AppTheme.colors.text else AppTheme.colors.secondaryText
            // The content is the empty footer, so the Surface draws only its filled 8dp circle.
            Surface(
                modifier = Modifier.size(8.dp),
                shape = CircleShape,
                color = color,
                content = OrganisationDetailSingletons.renderEmptyFooter,
            )
        }
    }

    private object SubcomposeImageContent {
        @Composable
        fun renderSubcomposeImage(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
            // Scope and loading state are ignored, so the app loader shows the same way for any
            // loading image.
            AppLoader()
        }
    }

    private object EmptyContent {
        @Composable
        fun renderEmptyContent() = Unit
    }

    private object TextItem {
        @Composable
        fun renderTextItem(text: Title1UiModel, modifier: Modifier) {
            // The caller's modifier comes first and 8dp top padding is added after it, so caller
            // sizing or padding is kept.
            Title1(
                text.text,
                modifier.padding(top = 8.dp),
            )
        }
    }

    private object LabelText {
        @Composable
        fun renderLabelText(text: Title2UiModel, modifier: Modifier) {
            // Same 8dp top spacing as the Title1 renderer, so both title levels sit the same
            // distance below preceding content.
            Title2(
                text.text,
                modifier.padding(top = 8.dp),
            )
        }
    }

    private object ModelContent {
        @Composable
        fun renderModelContent(model: TextUiModel, modifier: Modifier) {
            // The renderer vals for Title1UiModel and Title2UiModel go to the shared Text
            // component by position, so the padded title styles above are the ones it receives.
            Text(
                model,
                modifier,
                OrganisationDetailSingletons.renderTextItem,
                OrganisationDetailSingletons.renderLabelText,
            )
        }
    }

    private object ModelContentText {
        @Composable
        fun renderModelContentText(model: TagFlowUiModel, modifier: Modifier) {
            TagFlow.Render(
                model,
                modifier.padding(top = 8.dp),
            )
        }
    }

    private object SpacerItem {
        @Composable
        fun renderSpacer(modifier: Modifier) {
            // fillMaxWidth comes before the padding, so the divider spans the parent's width and
            // the 8dp top gap is taken inside that width.
            AppDivider(
                modifier.fillMaxWidth().padding(top = 8.dp),
            )
        }
    }

    private object ImageLoadingPlaceholder {
        @Composable
        fun renderImageLoadingPlaceholder(scope: SubcomposeAsyncImageScope, state: AsyncImagePainter.State.Loading) {
            // Same as the subcompose image content: both arguments are unused and only the app
            // loader is shown.
            AppLoader()
        }
    }

    private object EmptyFooter {
        /**
         * The divider dot's Surface uses this as its content, which keeps that circle empty.
         */
        @Composable
        fun renderEmptyFooter() = Unit
    }
}
