package headers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title1
import fr.valvolio.labaz.R

/**
 * Headers of the e-mail edition screen, one lazy item each, shared as single lambda instances.
 */
object EditEmailHeaders {
    object Titles {
        private val inputTitle: @Composable LazyItemScope.() -> Unit = {
            Title1(
                text = stringResource(R.string.edit_email_input_title),
                color = LabazTheme.colors.primaryText,
            )
        }

        // The confirmation tells the user that the new address must be confirmed from the mail box.
        private val outputTitle: @Composable LazyItemScope.() -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium)) {
                Title1(
                    text = stringResource(R.string.edit_email_output_title),
                    color = LabazTheme.colors.primaryText,
                )
                Body(
                    text = stringResource(R.string.edit_email_output_subtitle),
                    color = LabazTheme.colors.secondaryText,
                )
            }
        }

        fun input() = inputTitle

        fun output() = outputTitle
    }
}
