/*
 * Holds the composable content for the denied participation state: a centered body text item for a
 * lazy list, and a DeniedDialog whose dismiss and validate callbacks do nothing.
 */
package hd

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.LabelRes
import app.uikit.typography.Body
import androidx.compose.ui.text.style.TextAlign

internal object MelteVanDeniedComposables {
  val lambda1: @Composable LazyItemScope.() -> Unit = {
    Body(
      text = stringResource(id = LabelRes.melteVanParticipationDeniedMessage),
      textAlign = TextAlign.Center,
    )
  }
  val lambda2 = @Composable {
    DeniedDialog(
      onDismiss = {},
      onValidate = {},
    )
  }
}
