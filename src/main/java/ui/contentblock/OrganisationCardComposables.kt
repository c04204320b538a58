/*
 * Exposes a composable lambda that takes a count and shows it as a tag prefixed with a plus sign,
 * in the primary color on the surface color.
 */
package ui.contentblock

import androidx.compose.runtime.Composable
import app.theme.LabazTheme
import app.ui.tags.Tag

object OrganisationCardComposables {
    private object OrganisationCardLambda {
        @Composable
        internal fun Content(count: Int) {
            Tag(
                text = "+$count",
                contentColor = LabazTheme.colors.primary,
                backgroundColor = LabazTheme.colors.surface,
            )
        }
    }

    val organisationCardLambda: @Composable (Int) -> Unit = {
        OrganisationCardLambda.run {
            Content(it)
        }
    }
}
