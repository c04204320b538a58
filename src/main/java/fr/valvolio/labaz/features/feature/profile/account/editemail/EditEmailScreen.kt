/*
 * Renders the edit-email flow. A stateful entry point collects the view model's flows and turns
 * each user event into an EditEmailAction, then passes plain values and callbacks to a stateless
 * overload. That overload picks a branch from the state. Input shows the current address
 * read-only, an editable new-address field with a validation error and a validate button pinned to
 * the bottom. Output shows a card with the new address and a confirm button. An error dialog can
 * be laid over either branch, so data flows down as state and events flow back up only through the
 * callbacks.
 */
package fr.valvolio.labaz.features.feature.profile.account.editemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LabazTheme
import app.ui.card.LabazCard
import app.ui.tags.Tag
import app.uikit.typography.Body
import app.uikit.typography.Title3
import appbar.LabazLightTopAppBar
import dialog.ErrorDialog
import headers.EditEmailHeaders
import res.LabelRes
import layout.BottomButtonLayout
import textfield.composables.LabazTextField
import ui.button.BackIconButton
import ui.button.ButtonState
import ui.button.PrimaryButton

/**
 * Stateful entry point that gets its view model from Hilt. Each lambda wraps exactly one action,
 * so the stateless overload below never touches the model directly.
 */
@Composable
fun EditEmailScreen(
    modifier: Modifier = Modifier,
    model: EditEmailViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this function whenever the flow emits, and the current value is
    // read when the arguments are built.
    val content = model.state.collectAsState()
    // The dialog flag is taken from the model's loading flow, not from its state flow.
    val showErrorDialog = model.loading.collectAsState()
    EditEmailScreen(
        content = content.value,
        showErrorDialog = showErrorDialog.value,
        onDismissErrorDialog = { model.onAction(EditEmailAction.DismissError) },
        onTextChange = { newMail -> model.onAction(EditEmailAction.OnEmailChange(newMail)) },
        onValidate = { model.onAction(EditEmailAction.ConfirmEmail) },
        onBack = { model.onAction(EditEmailAction.NavigateBack) },
        onUnderstood = { model.onAction(EditEmailAction.BackToAccount) },
        modifier = modifier
    )
}

/**
 * Takes everything as parameters, so it can be called with any fixed EditEmailState and no view
 * model.
 */
@Composable
fun EditEmailScreen(
    content: EditEmailState,
    showErrorDialog: Boolean,
    onDismissErrorDialog: () -> Unit,
    onTextChange: (CharSequence) -> Unit,
    onValidate: () -> Unit,
    onBack: () -> Unit,
    onUnderstood: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            LabazLightTopAppBar(
                navigationIcon = {
                    BackIconButton(onClick = onBack)
                }
            )
        },
    ) { padding ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // Only the Input branch gets the Scaffold's inner padding, which keeps the form below
            // the top bar.
            when (content) {
                is EditEmailState.Input ->
                    EditEmailInput(
                        onValidate = onValidate,
                        state = content,
                        onTextChange = onTextChange,
                        modifier = Modifier.padding(padding),
                    )

                is EditEmailState.Output ->
                    EditEmailOutput(
                        newEmail = content.newEmail,
                        onUnderstood = onUnderstood,
                        modifier = modifier,
                    )
            }

            // The dialog is declared after the content inside the Box, so it is drawn on top of
            // whichever branch is showing.
            if (showErrorDialog) {
                // Dismiss and retry go to the same callback, so both only send DismissError.
                ErrorDialog(
                    onDismiss = onDismissErrorDialog,
                    onRetry = onDismissErrorDialog,
                )
            }
        }
    }
}

@Composable
private fun EditEmailInput(
    onValidate: () -> Unit,
    state: EditEmailState.Input,
    onTextChange: (CharSequence) -> Unit,
    modifier: Modifier = Modifier,
) {
    // BottomButtonLayout hands its content lambda a DpSize, named emptyMail here, which ends up as
    // the size of the trailing spacer in the list.
    BottomButtonLayout(
        bottomBar = {
            PrimaryButton(
                text = stringResource(LabelRes.editEmailValidate),
                onClick = onValidate,
                modifier = Modifier
                    .padding(
                        horizontal = LabazTheme.spacing.medium,
                        vertical = LabazTheme.spacing.large,
                    ),
                state = state.buttonState,
            )
        },
    ) { emptyMail ->
        EditEmailInputContent(
            state = state,
            emptyMail = emptyMail,
            onTextChange = onTextChange,
            modifier = modifier,
        )
    }
}

/**
 * The contentType strings on each item let LazyColumn reuse compositions only between items of the
 * same kind.
 */
@Composable
private fun EditEmailInputContent(
    state: EditEmailState.Input,
    emptyMail: DpSize,
    onTextChange: (CharSequence) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = LabazTheme.spacing.medium,
            vertical = LabazTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large),
    ) {
        // The title item's content lambda comes prebuilt from EditEmailHeaders rather than being
        // written inline.
        item(
            contentType = "Title",
            content = EditEmailHeaders.Titles.input(),
        )

        item(
            contentType = "CurrentEmail",
        ) {
            MailPrompt(
                title = stringResource(LabelRes.editEmailCurrentTitle),
            ) {
                CurrentMailTextField(state)
            }
        }

        item(
            contentType = "NewEmail",
        ) {
            NewMailTextField(
                state = state,
                onTextChange = onTextChange,
            )
        }

        // Reserves the size reported by BottomButtonLayout at the end of the list, after the
        // new-email field.
        item(
            contentType = "Spacer",
        ) {
            Spacer(
                modifier = Modifier
                    .size(emptyMail)
            )
        }
    }
}

/**
 * Public so the confirmation view can be shown on its own. It shares the padding and spacing of
 * the input list so both branches line up.
 */
@Composable
fun EditEmailOutput(
    newEmail: CharSequence,
    onUnderstood: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = LabazTheme.spacing.medium,
            vertical = LabazTheme.spacing.large,
        ),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large),
    ) {
        item(
            contentType = "Title",
            content = EditEmailHeaders.Titles.output(),
        )

        item(
            contentType = "Card",
        ) {
            EmailChangedCard(modifier, newEmail, onUnderstood)
        }
    }
}

/**
 * Display-only field: enabled is false and no onValueChange is passed, so the current address
 * cannot be edited.
 */
@Composable
private fun CurrentMailTextField(
    state: EditEmailState.Input,
) {
    LabazTextField(
        value = state.currentEmail,
        enabled = false,
    )
}

/**
 * The error state is driven only by state.isNewEmailValid. The error message text is always
 * passed, and isError is what flags the field.
 */
@Composable
private fun NewMailTextField(
    state: EditEmailState.Input,
    onTextChange: (CharSequence) -> Unit,
) {
    MailPrompt(
        title = stringResource(LabelRes.editEmailNewTitle),
    ) {
        // Every keystroke goes straight to onTextChange. The shown value comes back through
        // state.newEmail, so the field only changes after the model updates its state.
        LabazTextField(
            value = state.newEmail,
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(LabelRes.editEmailNewLabel),
            placeholder = stringResource(LabelRes.editEmailNewPlaceholder),
            isError = !state.isNewEmailValid,
            errorMessage = stringResource(LabelRes.editEmailNewError),
            onValueChange = onTextChange,
        )
    }
}

/**
 * Receives the caller's modifier and applies it to the card.
 */
@Composable
private fun EmailChangedCard(
    modifier: Modifier,
    email: CharSequence,
    onClick: () -> Unit,
) {
    LabazCard(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = LabazTheme.spacing.medium,
                    vertical = LabazTheme.spacing.small,
                ),
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large),
        ) {
            // The tag shows the new email address, using the theme's tag colours.
            Tag(
                text = email,
                backgroundColor = LabazTheme.colors.tagBackground,
                contentColor = LabazTheme.colors.tagForeground,
            )

            Body("")

            // The button is always enabled, and clicking it calls onClick, which the screen wires
            // to BackToAccount.
            PrimaryButton(
                text = "Ok",
                onClick = onClick,
                state = ButtonState.ENABLED
            )
        }
    }
}

/**
 * Places a Title3 heading above any content with a fixed 16 dp gap, rather than a theme spacing
 * value. It is used both for the read-only current field and for the new-email field.
 */
@Composable
fun MailPrompt(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Title3(
            text = title,
            color = LabazTheme.colors.primaryText,
        )
        content()
    }
}
