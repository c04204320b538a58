/*
 * Shows the account screen in two layers. AccountScreen collects three view-model flows (page
 * state, delete-dialog flag, delete-error flag) and passes them, with callbacks, to
 * AccountScreenScaffold, which holds no state. The scaffold shows a loader, an error block or the
 * account list depending on the ContentStatus. When their flags are set, it also draws the
 * deletion confirmation and the deletion error dialogs. Which list rows appear depends on whether
 * the account is Idle and on the delete-account flag.
 */
package fr.valvolio.labaz.features.feature.profile.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.loader.LabazLoader
import app.profile.account.AccountActionItem
import app.profile.account.AccountBlock
import app.profile.account.AccountItem
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title3
import appbar.LabazLightTopAppBar
import dialog.ErrorDialog
import fr.valvolio.labaz.R
import fr.valvolio.labaz.core.model.screen.TermsScreen
import ui.button.CloseIconButton
import ui.button.PrimaryButton
import ui.button.SecondaryButton
import uimodel.ContentStatus

/**
 * Profile screen: reads the view model's flows and turns each callback into the AccountAction of
 * the same name (onClick sends OnSubmit); AccountScreenScaffold below takes plain values and can
 * be rendered without it.
 */
@Composable
fun AccountScreen(
    modifier: Modifier = Modifier,
    model: AccountViewModel = hiltViewModel(),
) {
    // Each flow is collected on its own. The two dialog flags do not depend on the page state, so
    // a dialog can appear over the loader, the error block or the content.
    val state by model.uiState.collectAsState()
    val showDeleteDialog by model.showDeleteDialog.collectAsState()
    val deleteError by model.deleteError.collectAsState()

    AccountScreenScaffold(
        state = state,
        version = model.appVersion,
        onSave = { model.onAction(AccountAction.OnSave) },
        onEdit = { model.onAction(AccountAction.OnEdit) },
        onDelete = { model.onAction(AccountAction.OnDelete) },
        onDismiss = { model.onAction(AccountAction.OnDismiss) },
        onBack = { model.onAction(AccountAction.OnBack) },
        onLogout = { model.onAction(AccountAction.OnLogout) },
        onConfirm = { model.onAction(AccountAction.OnConfirm) },
        onCancel = { model.onAction(AccountAction.OnCancel) },
        onClick = { model.onAction(AccountAction.OnSubmit) },
        onRetry = { model.onAction(AccountAction.OnRetry) },
        onOpenLegal = { type -> model.onAction(AccountAction.OnLegal(type)) },
        onRefresh = { model.onAction(AccountAction.OnRefresh) },
        modifier = modifier,
        isDeleteAccountEnabled = model.featureFlags.isDeleteAccountEnabled,
        showDeleteDialog = showDeleteDialog,
        showDeleteError = deleteError,
    )
}

/**
 * The callbacks carry the names of the actions they send: onRefresh edits the e-mail, onConfirm
 * opens the notification settings, onSave asks to delete the account, onDelete confirms it and
 * onEdit cancels, onRetry logs out, onDismiss logs in, onClick opens the FAQ, onCancel reloads and
 * onLogout closes the deletion error.
 */
@Composable
internal fun AccountScreenScaffold(
    state: ContentStatus<AccountState>,
    version: String,
    onSave: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
    onBack: () -> Unit,
    onLogout: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onClick: () -> Unit,
    onRetry: () -> Unit,
    onOpenLegal: (TermsScreen.Type) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    isDeleteAccountEnabled: Boolean = false,
    showDeleteDialog: Boolean = false,
    showDeleteError: Boolean = false,
) {
    // The top bar's close button is wired to onBack in every state, including loading and error.
    // Any ContentStatus other than LoadedState or ErrorState falls through to the full-size
    // loader.
    Scaffold(
        modifier = modifier,
        topBar = {
            LabazLightTopAppBar(navigationIcon = { CloseIconButton(onClick = onBack) })
        },
    ) { padding ->
        when (state) {
            is ContentStatus.LoadedState -> AccountContent(
                account = state.content,
                version = version,
                isDeleteAccountEnabled = isDeleteAccountEnabled,
                onLogin = onDismiss,
                onEditEmail = onRefresh,
                onEditPreferences = onConfirm,
                onOpenLegal = onOpenLegal,
                onOpenFaq = onClick,
                onLogout = onRetry,
                onDeleteAccount = onSave,
                modifier = Modifier.padding(padding),
            )
            is ContentStatus.ErrorState -> AccountError(onReload = onCancel, modifier = Modifier.padding(padding))
            else -> LabazLoader(modifier = Modifier.fillMaxSize())
        }
    }

    // The confirmation is drawn after the Scaffold as its own window, so it shows over whatever
    // state is on screen. Back, a tap outside and the cancel button all call onEdit; only confirm
    // calls onDelete. The dialog stays up until the flag turns false.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = onEdit,
            title = { Title3(text = stringResource(R.string.account_delete_dialog_title)) },
            text = { Body(text = stringResource(R.string.account_delete_dialog_message)) },
            confirmButton = {
                PrimaryButton(text = stringResource(R.string.account_delete_dialog_confirm), onClick = onDelete)
            },
            dismissButton = {
                SecondaryButton(text = stringResource(R.string.account_delete_dialog_cancel), onClick = onEdit)
            },
        )
    }

    // Both the dismiss request and the retry button call onLogout, which the scaffold's callback
    // mapping uses to close the deletion error.
    if (showDeleteError) {
        ErrorDialog(onDismiss = onLogout, onRetry = onLogout)
    }
}

/**
 * Identity block, preferences, legal links and session rows, then the app version at the bottom.
 * The preference, log-out and deletion rows need a signed-in account.
 */
@Composable
private fun AccountContent(
    account: AccountState,
    version: String,
    isDeleteAccountEnabled: Boolean,
    onLogin: () -> Unit,
    onEditEmail: () -> Unit,
    onEditPreferences: () -> Unit,
    onOpenLegal: (TermsScreen.Type) -> Unit,
    onOpenFaq: () -> Unit,
    onLogout: () -> Unit,
    onDeleteAccount: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than Idle counts as signed in, NotValidated included. This flag gates the
    // preferences block and the session rows.
    val isSignedIn = account !is AccountState.Idle
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = LabazTheme.spacing.medium,
            vertical = LabazTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large),
    ) {
        // Each contentType string is used exactly once in this list, so no two items share a reuse
        // type.
        item(contentType = "Title", content = AccountScreenLambdas.ItemContent)
        // Connected lists name, age and a tappable e-mail row; NotValidated shows its title and
        // subtitle; Idle shows a login row instead of an identity block.
        item(contentType = "Identity") {
            when (account) {
                is AccountState.Connected -> AccountBlock {
                    AccountItem(text = account.name)
                    AccountItem(text = account.age)
                    // Only the e-mail row is tappable. Its contentDescription tells screen readers
                    // that a tap edits it, since the visible text is just the address.
                    AccountItem(
                        text = account.mail,
                        onClick = onEditEmail,
                        contentDescription = stringResource(R.string.account_edit_email_description),
                    )
                }
                is AccountState.NotValidated -> AccountBlock(title = account.title) {
                    AccountItem(text = account.subtitle)
                }
                // The Idle login row reuses the account icon, and its onLogin comes from the
                // scaffold's onDismiss.
                AccountState.Idle -> AccountActionItem(
                    text = stringResource(R.string.account_log_in),
                    icon = painterResource(R.drawable.ic_account),
                    color = LabazTheme.colors.primaryText,
                    onClick = onLogin,
                )
            }
        }
        if (isSignedIn) {
            item(contentType = "Preferences") {
                AccountBlock(title = stringResource(R.string.account_preferences_title)) {
                    AccountItem(text = stringResource(R.string.account_notification_settings), onClick = onEditPreferences)
                }
            }
        }
        // The legal block is shown whether or not the user is signed in.
        item(contentType = "Legal") {
            AccountBlock(title = stringResource(R.string.account_legal_title)) {
                // Each legal row passes its own TermsScreen.Type, so one onOpenLegal callback
                // serves all three documents. The FAQ row uses a separate callback.
                AccountItem(text = stringResource(R.string.account_legal_cgu), onClick = { onOpenLegal(TermsScreen.Type.CguType) })
                AccountItem(text = stringResource(R.string.account_legal_data_privacy), onClick = { onOpenLegal(TermsScreen.Type.DataPrivacyType) })
                AccountItem(text = stringResource(R.string.account_legal_cookies), onClick = { onOpenLegal(TermsScreen.Type.CookiesType) })
                AccountItem(text = stringResource(R.string.account_faq), onClick = onOpenFaq)
            }
        }
        // The separator and session items need a signed-in account. The delete row also needs
        // isDeleteAccountEnabled, which defaults to false in the scaffold.
        if (isSignedIn) {
            item(contentType = "Separator", content = AccountScreenLambdas.SpacerContent)
            item(contentType = "Session") {
                AccountActionItem(
                    text = stringResource(R.string.account_log_out),
                    icon = painterResource(R.drawable.ic_account),
                    color = LabazTheme.colors.primaryText,
                    onClick = onLogout,
                )
                if (isDeleteAccountEnabled) {
                    // The delete row uses the error colour and icon. Its onDeleteAccount is the
                    // scaffold's onSave, which only raises the confirmation dialog and deletes
                    // nothing by itself.
                    AccountActionItem(
                        text = stringResource(R.string.account_delete),
                        icon = painterResource(R.drawable.ic_error),
                        color = LabazTheme.colors.error,
                        onClick = onDeleteAccount,
                    )
                }
            }
        }
        // The version is always the last item, whatever the account state.
        item(contentType = "Version") {
            Body(
                text = version,
                modifier = Modifier.fillMaxWidth(),
                color = LabazTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The account could not be loaded: the error title and a button that loads it again.
 */
@Composable
private fun AccountError(onReload: () -> Unit, modifier: Modifier = Modifier) {
    // The message and retry button sit at the top of the full area with medium padding. onReload
    // is the scaffold's onCancel.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(LabazTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large),
    ) {
        item { Title3(text = stringResource(R.string.error_title)) }
        item { PrimaryButton(text = stringResource(R.string.error_retry), onClick = onReload) }
    }
}
