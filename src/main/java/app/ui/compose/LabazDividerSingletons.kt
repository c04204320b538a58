/*
 * Holds shared composable lambdas: an empty content block for LabazDivider's surface, and
 * ready-made horizontal and vertical dividers.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composable

internal object LabazDividerSingletons {
  // Content of the divider surface.
  @JvmField
  internal val lambda1: @Composable () -> Unit = {} // empty composable
  @JvmField
  internal val lambda2: @Composable () -> Unit = @Composable {
    LabazDivider()
  }
  @JvmField
  internal val lambda3: @Composable () -> Unit = @Composable {
    // Only the width is set, to 1.dp.
    LabazDivider(orientation = Orientation.Vertical)
  }
}
