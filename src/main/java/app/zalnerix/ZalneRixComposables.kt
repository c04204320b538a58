/*
 * Holds the offer catalog header: a full-width Title1 showing the catalog header string, with the
 * theme's medium spacing below it.
 */
package app.zalnerix

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import res.LabelRes
import app.theme.LabazTheme
import app.uikit.typography.Title1

object ZalneRixComposables {

    /**
     * The ColumnScope receiver lets this lambda be passed as content into a Column.
     */
    val headerContent: @Composable (ColumnScope.() -> Unit) = {
        Title1(
            text = stringResource(LabelRes.offer_catalog_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LabazTheme.spacing.medium)
        )
    }

}
