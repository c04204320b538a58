/*
 * Exposes a parameterless composable lambda that shows the fixed event ticket info string as body
 * text in the theme text color; its output does not depend on any input.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import app.uikit.R
import app.uikit.typography.Body

object EventTicketComposables {
    private object EventTicketLambda {
        @Composable
        internal fun Content() {
            Body(stringResource(R.string.event_ticket_info), color = LabazTheme.colors.text)
        }
    }

    val eventTicketLambda: @Composable () -> Unit = {
        EventTicketLambda.run {
            Content()
        }
    }
}
