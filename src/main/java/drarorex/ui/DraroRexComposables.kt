/*
 * Keeps ready-made composable lambdas as fields of a singleton: a list-item spacer sized from the
 * theme, and a rendering of the event detail loaded state. The detail lambda reads LocalContext to
 * build its sample event, so it only works inside a composition where that local is provided.
 */
package drarorex.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.LabazTheme
import fr.valvolio.labaz.features.feature.detail.eventdetail.EventDetailSampleProvider
import fr.valvolio.labaz.features.feature.detail.eventdetail.LoadedContent as showLoadedContent

object DraroRexComposables {
    /**
     * A list item holding a spacer of medium height.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(LabazTheme.spacing.medium))
    }

    /**
     * Shows the loaded content for a sample event, with callbacks that do nothing.
     */
    val detailContent: @Composable () -> Unit = {
        val context = LocalContext.current
        val sampleEvent = EventDetailSampleProvider(context).createSampleEvent()
        showLoadedContent(
            sampleEvent,
            onPrimaryClick = {},
            onSecondaryClick = {},
            onRulesIdSelected = {},
            onUrlSelected = {},
            onLinkSelected = {}
        )
    }
}
