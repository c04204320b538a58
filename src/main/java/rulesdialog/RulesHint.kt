package rulesdialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.uikit.typography.Body
import fr.valvolio.labaz.R

/** The reminder item the "with rules" dialogs end with; created once and shared. */
internal object RulesHint {
    val item: @Composable LazyItemScope.() -> Unit = {
        Body(text = stringResource(R.string.kit_rules_dialog_hint), textAlign = TextAlign.Center)
    }
}
