/*
 * Renders the notification settings page with Compose. The public NotificationSettingsScreen
 * collects the view model's preferences and saving flows, and it turns each switch change or back
 * press into a NotificationSettingsAction passed to onAction. The internal overload holds no
 * state: it takes a NotificationSettingsUiModel plus callbacks, so it can be driven without a view
 * model. It builds a lazy list of a title, an optional push section, an e-mail section and
 * separators, using the section and row composables below for layout. The notifications feature
 * flag decides whether the push section appears.
 */
package fr.valvolio.labaz.features.feature.profile.account.notificationsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LabazTheme
import app.uikit.LabazSwitch
import app.uikit.typography.Body
import app.uikit.typography.Title1
import app.uikit.typography.Title3
import appbar.LabazLightTopAppBar
import dialog.ErrorDialog
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsAction.BackAction
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsAction.DismissAction
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsAction.OnGlobalNotifications as GlobalNotificationsToggle
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsAction.OnInformativeEmail as InformativeEmailToggle
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsAction.OnNewsletter as NewsletterToggle
import notificationsettings.NotificationSettingsUiModel
import resources.R
import ui.button.BackIconButton

/**
 * This is the entry point that holds state; unless a view model is passed in, Hilt supplies one
 * scoped to the current navigation destination.
 */
@Composable
fun NotificationSettingsScreen(
    modifier: Modifier = Modifier,
    model: NotificationSettingsViewModel = hiltViewModel()
) {
    // collectAsState keeps these flows subscribed while this composable is in composition, so each
    // new emission recomposes the screen.
    val content by model.preferencesFlow.collectAsState()
    val isSaving by model.savingFlow.collectAsState()

    // While savingFlow holds true, ErrorDialog is drawn over the content. Both its dismiss and
    // retry callbacks send DismissAction, so retry does not resend a change.
    if (isSaving) {
        ErrorDialog(
            onDismiss = { model.onAction(DismissAction) },
            onRetry = { model.onAction(DismissAction) },
        )
    }

    // Each lambda wraps the switch's new checked value in the matching action. For example,
    // turning the newsletter switch on sends OnNewsletter(true).
    NotificationSettingsScreen(
        content = content,
        showNotifications = model.featureFlags.isNotificationsEnabled,
        onGlobalNotifications = { checked -> model.onAction(GlobalNotificationsToggle(checked)) },
        onInformativeEmail = { checked -> model.onAction(InformativeEmailToggle(checked)) },
        onNewsletter = { checked -> model.onAction(NewsletterToggle(checked)) },
        onBack = { model.onAction(BackAction) },
        modifier = modifier
    )
}

/**
 * This overload is layout only. With showNotifications true the list is title, separator, push
 * section, separator, e-mail section, separator: six items. With false, the first separator and
 * the push section are dropped, leaving four.
 */
@Composable
internal fun NotificationSettingsScreen(
    content: NotificationSettingsUiModel,
    showNotifications: Boolean,
    onGlobalNotifications: (Boolean) -> Unit,
    onInformativeEmail: (Boolean) -> Unit,
    onNewsletter: (Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        topBar = {
            LabazLightTopAppBar(
                navigationIcon = { BackIconButton(onBack) }
            )
        },
    ) { paddingValues ->
        LazyColumn(
            modifier = modifier.padding(paddingValues),
            contentPadding =  PaddingValues(
                horizontal = LabazTheme.spacing.large,
                vertical = LabazTheme.spacing.medium,
            ),
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium)
        ) {
            // contentType lets the LazyColumn reuse compositions only between items of the same
            // kind.
            item(contentType = "Title") {
                // Without push notifications, the e-mail section title serves as the screen title
                Title1(
                    text = stringResource(
                        if (showNotifications) R.string.notification_settings_title
                        else R.string.notification_settings_email_title
                    ),
                    color = LabazTheme.colors.onSurface
                )
            }
            if(showNotifications) {
                addSeparator()
                item(contentType = "Notifications") {
                    SingleSettingSection(
                        title = stringResource(R.string.notification_settings_push_title),
                        description = stringResource(R.string.notification_settings_push_description),
                        checked = content.globalNotificationsEnabled,
                        onCheckedChange = onGlobalNotifications,
                    )
                }
            }
            addSeparator()
            // Passing showTitle = showNotifications hides the section heading when push is off, so
            // the e-mail title is not shown twice under the screen title above.
            item(contentType = "Email") {
                MultiSettingSection(
                    title = stringResource(R.string.notification_settings_email_title),
                    showTitle = showNotifications
                ) {
                    SettingSectionItem(
                        description = stringResource(R.string.notification_settings_email_informative),
                        checked = content.informativeEmailEnabled,
                        onCheckedChange = onInformativeEmail
                    )
                    SettingSectionItem(
                        description = stringResource(R.string.notification_settings_email_newsletter),
                        checked = content.newsletterEnabled,
                        onCheckedChange = onNewsletter
                    )
                }
            }
            addSeparator()
        }
    }
}

/**
 * Stacks an optional heading above rows supplied by the caller, with medium spacing between every
 * child. settings runs in ColumnScope, so its rows are laid out vertically.
 */
@Composable
internal fun MultiSettingSection(
    title: String,
    modifier: Modifier = Modifier,
    showTitle : Boolean = true,
    settings: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        if(showTitle) {
            Title3(
                text = title,
                color = LabazTheme.colors.onSurface
            )
        }
        settings()
    }
}

/**
 * Puts a heading and a switch on one row with a description underneath. The heading takes weight
 * 1f, so long text wraps and the switch stays at the end of the row.
 */
@Composable
internal fun SingleSettingSection(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier : Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(vertical = LabazTheme.spacing.small)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Title3(
                text = title,
                modifier = Modifier.weight(1f),
                color = LabazTheme.colors.onSurface
            )
            LabazSwitch(
                checked = checked,
                modifier = Modifier.padding(
                    start = LabazTheme.spacing.extraSmall
                ),
                onCheckedChange = onCheckedChange,
            )
        }
        Body(
            text = description,
            color = LabazTheme.colors.secondaryText
        )
    }
}

/**
 * Uses the same row layout as the SingleSettingSection header, but with secondary body text and no
 * heading, for rows inside MultiSettingSection.
 */
@Composable
internal fun SettingSectionItem(
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Body(
            modifier = Modifier.weight(1f),
            text = description,
            color = LabazTheme.colors.secondaryText
        )
        LabazSwitch(
            checked = checked,
            modifier = Modifier.padding(start = LabazTheme.spacing.extraSmall),
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Each call adds one 2dp light-grey divider item. The shared "Separator" content type lets the
 * list reuse the composition among the several separators it emits.
 */
private fun LazyListScope.addSeparator() {
    item(contentType = "Separator") {
        Divider(
            thickness = 2.dp,
            color = Color.LightGray
        )
    }
}
