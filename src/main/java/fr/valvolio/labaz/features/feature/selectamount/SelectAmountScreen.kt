/*
 * Shows a screen where the user picks an amount, checked against a grant balance, and then
 * confirms it in a dialog. The public overload collects the view model's content flow and hands it
 * to a private overload. That overload uses AsyncContent to call the model-based overload with the
 * loaded SelectAmountUiModel. The model-based layout stacks a balance card, a description, an
 * amount selector, an animated error, a validate button and an optional dialog. Each user event is
 * wrapped in a SelectAmountAction and sent to viewModel.onAction. No composable here keeps state
 * of its own, so everything shown follows the model fields.
 */
package fr.valvolio.labaz.features.feature.selectamount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.LabazTheme
import appbar.LabazLightTopAppBar as LabazTopAppBar
import fr.valvolio.labaz.core.model.unit.EuroAmount
import ui.button.BackIconButton as BackButton
import ui.button.ButtonState
import ui.button.PrimaryButton
import dialog.LabazDialogWithColoredBackground
import app.ui.compose.AsyncContent
import selectamount.SelectAmountUiModel
import res.LabelRes
import selectamount.ui.AmountSelector
import app.ui.converters.format
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import uimodel.ContentStatus
import uimodel.GrantBalanceCard
import app.uikit.typography.Body as LabazText

/**
 * Entry point: hiltViewModel supplies the view model by default, and callers can pass one in to
 * replace it.
 */
@Composable
internal fun SelectAmountScreen(
    modifier: Modifier = Modifier,
    viewModel: SelectAmountViewModel = hiltViewModel(),
) {
    // Starting from LoadingState gives the first frame a defined state before the flow emits
    // anything.
    val content by viewModel.contentState.collectAsState(initial = ContentStatus.LoadingState)
    // Each lambda wraps exactly one SelectAmountAction, so the view model's onAction is the single
    // place where events are handled.
    SelectAmountScreen(
        content = content,
        onConfirmAmountClick = { viewModel.onAction(SelectAmountAction.ConfirmAmount) },
        onSubmitAmount = { viewModel.onAction(SelectAmountAction.SubmitAmount) },
        onCancelAmountClick = { viewModel.onAction(SelectAmountAction.CancelAmount) },
        onAmountChanged = { viewModel.onAction(SelectAmountAction.OnAmountChanged(it)) },
        onDismissAmount = { viewModel.onAction(SelectAmountAction.DismissAmount) },
        onBackAmount = { viewModel.onAction(SelectAmountAction.BackAmount) },
        onResetAmount = { viewModel.onAction(SelectAmountAction.ResetAmount) },
        // Retrying is not supported on this screen
        onUnimplemented = { TODO() },
        modifier = modifier,
    )
}

/**
 * Stateless layout for a loaded model. Everything it shows comes from model fields, and every
 * interaction leaves through the callbacks.
 */
@Composable
internal fun SelectAmountScreen(
    model: SelectAmountUiModel,
    onBackClick: () -> Unit,
    onMinimumClick: () -> Unit,
    onMaximumClick: () -> Unit,
    onAmountChanged: (EuroAmount) -> Unit,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold padding is applied before the medium spacing, so the content first clears the
    // top bar and is then inset.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            LabazTopAppBar(
                title = { LabazText(text = stringResource(LabelRes.SelectAmount)) },
                navigationIcon = {
                    BackButton(
                        onClick = onBackClick,
                        tint = LabazTheme.colors.primary,
                    )
                },
            )
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .padding(LabazTheme.spacing.medium)
                    .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The card fills the width, while the other children stay centred by the column's
            // horizontal alignment.
            GrantBalanceCard(
                model = model.grantBalanceCardUiModel,
                modifier = Modifier.fillMaxWidth(),
            )

            largeVerticalSpacer()

            LabazText(text = stringResource(LabelRes.SelectAmountDescription))

            largeVerticalSpacer()

            // selectedAmount is nullable, since the dialog below reads it with safe calls, so the
            // selector receives whatever the model holds, including null.
            AmountSelector(
                amount = model.selectedAmount,
                onAmountChanged = onAmountChanged,
                onIncrease = onMinimumClick,
                onDecrease = onMaximumClick,
                modifier = Modifier.padding(10.dp),
            )

            // The expand and shrink animations change this block's height, so the button below it
            // moves smoothly when the error appears or disappears.
            InvalidSelectedError(model)

            largeVerticalSpacer()

            // The button's enabled state comes from model.canValidate rather than from any check
            // made here.
            ValidateButton(
                onClick = onConfirmClick,
                model = model,
            )
        }

        // The dialog is composed only while the flag is true. Closing it depends on the view model
        // clearing showValidationDialog.
        if (model.showValidationDialog) {
            // Show validation dialog
            ValidationDialog(
                model = model,
                onConfirm = onCancelClick,
                onDismiss = onCloseClick,
            )
        }
    }
}

/**
 * Adapts a ContentStatus to the layout. AsyncContent receives the state and the refresh callback
 * and calls the lambda with the loaded model.
 */
@Composable
private fun SelectAmountScreen(
    content: ContentStatus<SelectAmountUiModel>,
    onConfirmAmountClick: () -> Unit,
    onSubmitAmount: () -> Unit,
    onCancelAmountClick: () -> Unit,
    onAmountChanged: (EuroAmount) -> Unit,
    onDismissAmount: () -> Unit,
    onBackAmount: () -> Unit,
    onResetAmount: () -> Unit,
    onUnimplemented: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AsyncContent(
        state = content,
        onRefresh = onUnimplemented,
    ) { model ->
        SelectAmountScreen(
            model = model,
            onBackClick = onConfirmAmountClick,
            onMinimumClick = onSubmitAmount,
            onMaximumClick = onCancelAmountClick,
            onAmountChanged = onAmountChanged,
            onConfirmClick = onDismissAmount,
            onCancelClick = onBackAmount,
            onCloseClick = onResetAmount,
            modifier = modifier,
        )
    }
}

/**
 * The message is formatted with the current balance from the card model, in cents, so the user
 * sees the limit the amount was checked against.
 */
@Composable
private fun InvalidSelectedError(model: SelectAmountUiModel) {
    AnimatedVisibility(
        visible = model.showInvalidSelectedAmountError,
        enter = slideInVertically() + expandVertically() + fadeIn(),
        exit = slideOutVertically() + shrinkVertically() + fadeOut(),
    ) {
        // The spacer sits inside the animated block, so the gap above the message comes and goes
        // together with it.
        largeVerticalSpacer()
        LabazText(
            text =
                stringResource(
                    LabelRes.InvalidAmount,
                    model.grantBalanceCardUiModel.currentBalance.inCents.format(),
                ),
            color = LabazTheme.colors.error,
        )
    }
}

@Composable
private fun ValidateButton(
    onClick: () -> Unit,
    model: SelectAmountUiModel,
    modifier: Modifier = Modifier,
) {
    // The enum value is derived from canValidate: for example, canValidate false gives
    // ButtonState.DISABLED.
    PrimaryButton(
        text = stringResource(LabelRes.Validate),
        onClick = onClick,
        modifier = modifier,
        state = if (model.canValidate) ButtonState.ENABLED else ButtonState.DISABLED,
    )
}

@Composable
private fun ValidationDialog(
    model: SelectAmountUiModel,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // If selectedAmount or its inCents is null, an empty string fills the placeholder, so the
    // dialog still renders, just without an amount.
    val text =
        stringResource(
            LabelRes.ValidationMessage,
            model.selectedAmount?.inCents?.format() ?: "",
        )
    val detail = stringResource(LabelRes.ValidationDetail)
    // The trailing lambda builds the dialog body through item, and here it adds one item: the
    // centred detail text.
    LabazDialogWithColoredBackground(
        text = text,
        confirmText = stringResource(LabelRes.Confirm),
        onConfirm = onConfirm,
        onDismiss = onDismiss,
    ) {
        item {
            LabazText(
                text = detail,
                textAlign = TextAlign.Center,
            )
        }
    }
}
