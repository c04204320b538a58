/*
 * Keeps composable lambdas as properties of one object, so every caller receives the same lambda
 * instance; the four spacer and separator variants differ only in which pieces they emit and in
 * what order.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.uikit.mediaquery.mobile
import app.uikit.spacer.LabazMediumVerticalSpacer as mediumVerticalSpacer
import app.uikit.spacer.LabazSeparator as separator

// Composable lambdas shared by the content wall.
object ContentWallSingletons {
  val contentBrick: @Composable (ContentBlockUiModel) -> Unit = { uiModel ->
    ContentBrick(uiModel)
  }

  /**
   * Spacer comes above the separator; separatorThenSpacer reverses this order.
   */
  val spacerThenSeparator: @Composable () -> Unit = {
    mediumVerticalSpacer()
    separator(Modifier.mobile())
  }

  val separatorOnly: @Composable () -> Unit = {
    separator(Modifier.mobile())
  }

  val separatorThenSpacer: @Composable () -> Unit = {
    separator(Modifier.mobile())
    mediumVerticalSpacer()
  }

  val spacerOnly: @Composable () -> Unit = {
    mediumVerticalSpacer()
  }

  /**
   * Renders whatever ContentWall.getInstance() returns.
   */
  val defaultContentWall: @Composable () -> Unit = {
    ContentWall.getInstance().Render()
  }
}
