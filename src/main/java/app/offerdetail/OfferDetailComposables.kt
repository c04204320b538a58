/*
 * Keeps the offer detail screen's composable lambdas as properties of a singleton object, so
 * callers reuse the same lambda instances on every call. Spacer lambdas fill lazy list item slots.
 * The text lambdas render text blocks whose Title2 parts go through title2Content. The button
 * lambda lays out a label and a trailing arrow. The preview lambda draws the whole screen from
 * sample data.
 */
package app.offerdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.LabazTheme as AppTheme
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import app.uikit.spacer.LabazMediumVerticalSpacer as mediumVerticalSpacer
import app.uikit.spacer.LabazSmallVerticalSpacer as smallVerticalSpacer
import app.uikit.typography.Callout
import app.uikit.typography.Title2
import ui.contentblock.Text
import ui.contentblock.TextUiModel
import ui.contentblock.Title2UiModel
import uimodel.ContentStatus

// Composable lambdas shared by the offer detail screen.
object OfferDetailComposables {

  /**
   * Typed as a LazyItemScope extension so it can be passed straight in as lazy list item content.
   */
  val largeSpacerItem: @Composable LazyItemScope.() -> Unit = { largeVerticalSpacer() }

  val mediumSpacerItem: @Composable LazyItemScope.() -> Unit = { mediumVerticalSpacer() }

  val smallSpacerItem: @Composable LazyItemScope.() -> Unit = { smallVerticalSpacer() }

  /**
   * Uses only the model's text; the caller decides layout through the modifier.
   */
  val title2Content: @Composable (Title2UiModel, Modifier) -> Unit = { textModel, textModifier ->
    Title2(text = textModel.text, modifier = textModifier)
  }

  /**
   * Hands title2Content to the shared Text block, so Title2 entries inside a text model render
   * through the lambda above.
   */
  val textContent: @Composable (TextUiModel, Modifier) -> Unit = { uiModel, modifier ->
    Text(uiModel, modifier, title2Content = title2Content)
  }

  /**
   * Draws the same spacer as largeSpacerItem under a separate name.
   */
  val secondLargeSpacerItem: @Composable LazyItemScope.() -> Unit = { largeVerticalSpacer() }

  val secondMediumSpacerItem: @Composable LazyItemScope.() -> Unit = { mediumVerticalSpacer() }

  // Label and trailing icon of the secondary button.
  val secondaryButtonContent: @Composable (RowScope.() -> Unit) = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(space = AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      Callout(text = stringResource(R.string.offer_detail_secondary_button_label))
      // The null contentDescription makes accessibility services skip the arrow, so only the label
      // is read.
      Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
    }
  }

  // Screen content filled with sample data and no-op callbacks.
  val previewContent: @Composable () -> Unit = {
    app.offerdetail.OfferDetailsScreenContent(
        contentStatus = ContentStatus.LoadedState(content = OfferDetailSamples().offerDetail()),
        event = OfferDetailsViewModel.ContentState.NONE,
        {},
        {},
        {},
        {},
        {},
    )
  }
}
