package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loader.LabazLoader

/**
 * Both lambdas run as LazyItemScope content, so they belong inside a lazy list item; the error one
 * draws nothing.
 */
internal object LazyAsyncContentSingletons {
  // Shown while the content is loading.
  @JvmField
  internal val lambda1: @Composable LazyItemScope.() -> Unit = @Composable {
    // Full width so the loader spans the whole item row.
    LabazLoader(modifier = Modifier.fillMaxWidth())
  }
  // Shown when loading failed.
  @JvmField
  internal val lambda2: @Composable LazyItemScope.(
    error: Throwable
  ) -> Unit = { error: Throwable -> // empty composable
  }
}
