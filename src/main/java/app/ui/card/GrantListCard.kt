/*
 * Shows a titled list of grants on a LabazCard with 12 dp rounded corners and the theme's
 * background color. The title, an optional subtitle and the caller's grants are stacked inside 24
 * dp vertical and 16 dp horizontal padding.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title2

@Composable
fun GrantListCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    grants: @Composable ColumnScope.() -> Unit
) {
    LabazCard(
        modifier,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = LabazTheme.colors.background,
        content = {
            Column(
                modifier = Modifier.padding(vertical = 24.dp, horizontal = 16.dp),
            ) {
                Title2(title)

                // A null subtitle drops both the text and its 16 dp spacer, so the title is
                // followed directly by the 24 dp gap.
                if (subtitle != null) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Body(subtitle)
                }

                Spacer(modifier = Modifier.height(24.dp))

                // grants runs in this Column's scope, so the items it emits are 24 dp apart, with
                // no gap before the first or after the last.
                Column(
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    content = grants
                )
            }
        }
    )
}
