/*
 * Holds fixed composable renderers for legal content blocks. Text blocks go through Text with
 * these title renderers plugged in, and only first-level titles produce any output.
 */
package ui.legal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme
import app.uikit.typography.Title3
import ui.contentblock.LargeTitleUiModel
import ui.contentblock.Text
import ui.contentblock.TextUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel

object LegalScreenSingletons {
    /**
     * First-level titles are drawn in the Title3 style, coloured with the theme's text colour, and
     * keep the modifier they receive.
     */
    val lambda1: @Composable (Title1UiModel, Modifier) -> Unit = { m, mod ->
        Title3(
            text = m.text,
            modifier = mod,
            color = LabazTheme.colors.text,
        )
    }
    /**
     * Second-level and large titles are dropped, since both renderers emit nothing.
     */
    val lambda2: @Composable (Title2UiModel, Modifier) -> Unit = { _, _ -> }
    val lambda3: @Composable (LargeTitleUiModel, Modifier) -> Unit = { _, _ -> }

    // The block's own modifier is not passed on; the text block keeps its default.
    val lambda4: @Composable (TextUiModel, Modifier) -> Unit = { m, mod ->
        Text(
            uiModel = m,
            title1Content = lambda1,
            title2Content = lambda2,
            largeTitleContent = lambda3,
        )
    }
}
