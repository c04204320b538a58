/*
 * Stores composable lambdas for a notification settings screen. One draws a divider as a Surface
 * whose content is an empty lambda, placed inside a lazy list item. Another fills a column with
 * two SettingSectionItem rows that have fixed text and fixed checked states.
 */
package notificationsettings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.SettingSectionItem
import app.theme.LabazTheme as AppTheme

internal object NotificationSettingsSingletons {
    // Contenu vide de la ligne de séparation
    val notificationSettingsLambda1: @Composable () -> Unit = {
            }
    /**
     * The Surface draws nothing but its divider color, 1 dp high across the full width, so it
     * reads as a thin separating line.
     */
    val notificationSettingsLambda2: @Composable LazyItemScope.() -> Unit = {
                // Ligne de séparation
                Surface(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth(),
                    color = AppTheme.colors.divider,
                    content = notificationSettingsLambda1
                )
            }
    /**
     * The checked values are literals, not read from state: the first row starts checked and the
     * newsletter row starts unchecked.
     */
    val notificationSettingsLambda3: @Composable ColumnScope.() -> Unit = {
                // Informations et préférences de notifications
                SettingSectionItem(
                    description = "Je souhaite recevoir par mail les informations de la part de la Collectivité Exemple concernant AppExemple",
                    checked = true,
                    onCheckedChange = { }
                )

                SettingSectionItem(
                    description = "Je souhaite recevoir la newsletter de la Collectivité Exemple",
                    checked = false,
                    onCheckedChange = { }
                )
            }
}
