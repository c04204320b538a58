/*
 * Shows a ticket's detail screen and sends every user gesture to the view model as a
 * DalriDorDetailEvent through model.onAction. DalriDorDetailScreen collects two view-model flows:
 * one for the content and one for the delete dialog. It passes the content state to AsyncContent.
 * Only inside AsyncContent's content lambda do the delete dialog and the block list get composed.
 * LoadedContent places the blocks in a lazy list above a bottom button bar. DalriDorDetailContent
 * hands each block to ContentBrick and connects QR card taps back up to the screen's callbacks.
 */
package fr.valvolio.labaz.features.feature.detail.grantticketdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.AsyncContent
import ui.button.PrimaryButton
import ui.button.SecondaryButtonLayout
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.ContentBrick
import ui.contentblock.QrCard
import ui.contentblock.QrCardUiModel
import layout.BottomButtonLayout as BottomBarLayout
import resources.R
import app.theme.LabazTheme
import dalridor.detail.DeleteTicketDialog
import dalridor.detail.DalriDorDetailLambdas
import dalridor.detail.DalriDorDetailUiModel
import detailtopbar.DetailTopBar
import fr.valvolio.labaz.features.feature.detail.grantticketdetail.DalriDorDetailAction as DalriDorDetailEvent

@Composable
fun DalriDorDetailScreen(
    modifier: Modifier = Modifier,
    model: DalriDorDetailViewModel = hiltViewModel(),
) {
    // Both flows are collected as Compose state, so the screen recomposes whenever either one
    // emits. The dialog state is its own flow, so the dialog can open or close while the content
    // state stays the same.
    val contentState by model.detailsStateFlow.collectAsState()
    val dialogType by model.deleteStateFlow.collectAsState()

    // The top bar's back sends Retry, which is a different action from the Open sent by
    // AsyncContent's pull to refresh.
    Scaffold(
        topBar = {
            DetailTopBar(
                onBackClick = { model.onAction(DalriDorDetailEvent.Retry) },
                onNotificationsClick = if (model.featureFlags.isNotificationsEnabled) {
                    { model.onAction(DalriDorDetailEvent.Close) }
                } else {
                    // When the notifications flag is off, DetailTopBar gets no notifications
                    // handler at all.
                    null
                },
                onAccountClick = { model.onAction(DalriDorDetailEvent.Loading) },
                modifier = Modifier.clip(RoundedCornerShape(bottomEnd = 16.dp, bottomStart = 16.dp)),
            )
        },
    ) { paddingValues ->
        AsyncContent(
            state = contentState,
            onRefresh = { model.onAction(DalriDorDetailEvent.Open) },
            modifier = modifier,
        ) { content ->
            HandleDialog(
                dialogType = dialogType,
                onDelete = { model.onAction(DalriDorDetailEvent.Dismiss) },
                onDismiss = { model.onAction(DalriDorDetailEvent.Refresh) },
            )
            // HandleDialog is composed just before the list, inside the content lambda. This means
            // the delete dialog can only appear once content is available.
            LoadedContent(
                content = content,
                onItemClick = { item -> model.onAction(DalriDorDetailEvent.OnQrCode(item)) },
                onSecondaryClick = { model.onAction(DalriDorDetailEvent.Cancel) },
                onPrimaryClick = { model.onAction(DalriDorDetailEvent.Share) },
                onItemText = { code -> model.onAction(DalriDorDetailEvent.OnCopyCode(code)) },
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}

/**
 * Shows the delete dialog purely from state. The dialog stays composed while the state is DELETE,
 * so it only goes away when the view model changes the state back to NONE.
 */
@Composable
fun HandleDialog(
    dialogType: DalriDorDetailViewModel.DeleteState,
    onDelete: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each DeleteState constant has its own branch. A new constant needs a matching branch here.
    when (dialogType) {
        DalriDorDetailViewModel.DeleteState.DELETE -> {
            DeleteTicketDialog(
                onDismiss = onDismiss,
                onDelete = onDelete,
                modifier = modifier,
            )
        }

        DalriDorDetailViewModel.DeleteState.NONE -> Unit
    }
}

@Composable
private fun LoadedContent(
    content: DalriDorDetailUiModel,
    onItemClick: (QrCardUiModel) -> Unit,
    onSecondaryClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onItemText: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first argument supplies the button bar. The trailing lambda receives the bar's measured
    // size so the list can make room for it.
    BottomBarLayout(
        {
            Buttons(
                content = content,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick,
            )
        },
        modifier,
    ) { bottomBarSize ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = LabazTheme.spacing.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Using contentType keyed on the block's runtime class means the list only reuses
            // compositions between blocks of the same kind. No key is given, so items are
            // identified by their position in content.content.
            items(content.content, contentType = { blockUiModel -> blockUiModel::class }) { block ->
                DalriDorDetailContent(
                    block = block,
                    onItemClick = onItemClick,
                    onItemText = onItemText,
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = LabazTheme.spacing.horizontalPadding),
                )
            }
            // Leaves room at the end of the list for the bottom buttons
            item { Spacer(Modifier.size(bottomBarSize)) }
        }
    }
}

/**
 * Each button appears only when its flag in the ui model is set. If both flags are false, the
 * column still applies its padding but holds no buttons.
 */
@Composable
private fun Buttons(
    content: DalriDorDetailUiModel,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(
            horizontal = LabazTheme.spacing.horizontalPadding,
            vertical = LabazTheme.spacing.verticalPadding,
        ),
    ) {
        // At the call site, this primary button's onPrimaryClick sends the Share action.
        if (content.showDeleteButton) {
            PrimaryButton(
                text = stringResource(R.string.grant_ticket_detail_primary_button),
                onClick = onPrimaryClick,
            )
        }
        if (content.showWhereToUseButton) {
            SecondaryButtonLayout(
                onClick = onSecondaryClick,
                content = DalriDorDetailLambdas.secondaryButtonLambda,
            )
        }
    }
}

@Composable
private fun DalriDorDetailContent(
    block: ContentBlockUiModel,
    onItemClick: (QrCardUiModel) -> Unit,
    onItemText: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Three of the renderers are fixed lambdas from DalriDorDetailLambdas. Only the QR card slot
    // is built here, because it has to capture this screen's callbacks.
    ContentBrick(
        uiModel = block,
        modifier = modifier,
        infoBlock = DalriDorDetailLambdas.itemLambda,
        textBlock = DalriDorDetailLambdas.textLambda,
        dalriDorBlock = DalriDorDetailLambdas.contentLambda,
        qrCardBlock = { model, modifier ->
            QrCard(model = model, onClick = { onItemClick(model) }, modifier = modifier, { onItemText(model.subtitle) })
        },
    )
}
