/*
 * Renders a contest detail screen in Compose from two view-model flows: a participation state that
 * picks which modal dialog to show, and async content that, once loaded, is laid out by
 * LoadedContent. Every gesture becomes a DraroRexEvent passed to viewModel.onAction, and the
 * composables keep no remembered state of their own. LoadedContent stacks the banner, title,
 * content blocks and a rules button in a LazyColumn, with an optional action button pinned in a
 * bottom bar. The showActionButton flag on the ui model switches three things together: banner
 * clipping, the dialog variants and the rules button label.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.AsyncContent
import layout.BottomButtonLayout as BottomBarLayout
import ui.button.ButtonState
import ui.button.PrimaryButton
import coil.compose.AsyncImage
import contentblock.CloverCard
import ui.contentblock.ContentBrick
import ui.contentblock.ContestResultsCard
import ui.contentblock.ContentWall
import contentblock.RichTextBlock
import app.ui.contest.ContestParticipationDeniedDialog as ContestDeniedDialog
import app.ui.contest.ContestParticipationNotStartedDialog as ContestNotStartedDialog
import app.ui.contest.ContestParticipationWaitingValidationDialog
import app.ui.contest.ContestParticipationValidatedDialog as ContestValidatedDialog
import detailtopbar.DetailTopBar
import dialog.ErrorDialog
import app.eventimage.EventImageType
import app.eventimage.eventImagePainter
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel.ActionButtonState
import iconbutton.IconTextButton
import drarorex.ui.ParticipationState
import resources.R
import rulesdialog.ContestDeniedWithRulesDialog
import rulesdialog.ContestNotStartedWithRulesDialog
import rulesdialog.ContestSuccessWithRulesDialog
import rulesdialog.ContestWaitingWithRulesDialog
import app.ui.shape.shape as BannerShape
import app.theme.LabazSpacing
import app.theme.LabazTheme
import app.uikit.typography.LargeTitle

/**
 * Both flows are collected with collectAsState, so each emission recomposes the screen. The top
 * bar, dialogs and content all report back through viewModel.onAction.
 */
@Composable
public fun DraroRexScreen(viewModel: DraroRexViewModel, modifier: Modifier = Modifier) {
  // Read here but used only inside the block that AsyncContent calls with a uiModel, because
  // HandleDialogs needs that model to choose between dialog variants.
  val participationState by viewModel.screenStateFlow.collectAsState()
  val content by viewModel.contentStateFlow.collectAsState()

  Scaffold(
      topBar = {
        DetailTopBar(
            onBackClick = { viewModel.onAction(DraroRexEvent.OnClose) },
            onNotificationsClick =
                if (viewModel.featureFlags.isNotificationsEnabled) {
                  { viewModel.onAction(DraroRexEvent.OnNotifications) }
                } else {
                  // When notifications are disabled by the feature flag, the top bar gets null
                  // instead of a callback.
                  null
                },
            onAccountClick = { viewModel.onAction(DraroRexEvent.OnBack) },
        )
      },
  ) { paddingValues ->
    AsyncContent(
        state = content,
        onRefresh = { viewModel.onAction(DraroRexEvent.OnRetry) },
    ) { uiModel ->
      HandleDialogs(participationState, uiModel, viewModel)
      // Wiring of the two text callbacks: onUrlSelected becomes OnCopyCode and onLinkSelected
      // becomes OnShareCode. The Scaffold padding goes through the caller's modifier, so the list
      // sits below the top bar.
      LoadedContent(
          content = uiModel,
          onPrimaryClick = { viewModel.onAction(DraroRexEvent.OnRegister) },
          onSecondaryClick = { viewModel.onAction(DraroRexEvent.OnViewContest) },
          onRulesIdSelected = { viewModel.onAction(DraroRexEvent.OnRules(it)) },
          onUrlSelected = { viewModel.onAction(DraroRexEvent.OnCopyCode(it)) },
          onLinkSelected = { viewModel.onAction(DraroRexEvent.OnShareCode(it)) },
          modifier = modifier.padding(paddingValues),
      )
    }
  }
}

/**
 * Shows the remote heading image when a URL is present, and the drawable placeholder if loading it
 * fails. Without a URL it falls back to a painter built from the contest title, so a banner is
 * drawn in both cases.
 */
@Composable
private fun EventBanner(content: ContestDetailsUiModel) {
  if (content.headingImageUrl != null) {
    // The banner is clipped to BannerShape only when showActionButton is false; otherwise it keeps
    // its plain rectangular bounds.
    val imageModifier = if (content.showActionButton) Modifier else Modifier.clip(BannerShape)
    AsyncImage(
        model = content.headingImageUrl,
        contentDescription = null,
        modifier = imageModifier,
        error = painterResource(R.drawable.banner_placeholder),
        contentScale = ContentScale.FillWidth,
    )
  } else {
    Image(
        painter = eventImagePainter(content.title, EventImageType.BANNER),
        contentDescription = null,
        contentScale = ContentScale.FillWidth,
    )
  }
}

/**
 * Derives the label and the button state from ActionButtonState in two separate when expressions.
 * Both have no else branch, so the compiler forces each one to be updated when a new state is
 * added.
 */
@Composable
private fun EventDetailActionButton(state: ActionButtonState, onClick: () -> Unit, modifier: Modifier = Modifier) {
  val btnText =
      when (state) {
        ActionButtonState.Play -> stringResource(R.string.contest_detail_play)
        ActionButtonState.Registered -> stringResource(R.string.contest_detail_registered)
        ActionButtonState.Closed -> stringResource(R.string.contest_detail_closed)
        // Loading shows no text, and the button's LOADING state stands in for a label.
        ActionButtonState.Loading -> ""
      }

  val buttonState =
      when (state) {
        ActionButtonState.Play -> ButtonState.ENABLED
        // Registered and Closed produce the same disabled button and differ only in their label.
        ActionButtonState.Registered -> ButtonState.DISABLED
        ActionButtonState.Closed -> ButtonState.DISABLED
        ActionButtonState.Loading -> ButtonState.LOADING
      }

  PrimaryButton(
      text = btnText,
      onClick = onClick,
      modifier = modifier,
      state = buttonState,
  )
}

/**
 * Each state that shows a dialog has two variants. When showActionButton is true the "WithRules"
 * variant is used, otherwise the plain participation dialog is used.
 */
@Composable
private fun HandleDialogs(
    participationState: ParticipationState,
    content: ContestDetailsUiModel,
    viewModel: DraroRexViewModel,
) {
  // Every state except NONE shows a dialog. Only SUCCESS routes dismiss differently, to
  // OnMelteVanForm; all other dialogs send OnClose for both dismiss and confirm.
  when (participationState) {
    // NONE, like any other value caught by the trailing else, shows no dialog.
    ParticipationState.NONE -> Unit

    ParticipationState.SUCCESS -> {
      if (content.showActionButton) {
        ContestSuccessWithRulesDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnMelteVanForm) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      } else {
        // This is the only dialog that receives data from the model: the contest draw date.
        ContestValidatedDialog(
            drawDate = content.contestDrawDate,
            onDismiss = { viewModel.onAction(DraroRexEvent.OnMelteVanForm) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      }
    }

    ParticipationState.ERROR -> {
      ErrorDialog(
          onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
          onRetry = { viewModel.onAction(DraroRexEvent.OnClose) },
      )
    }

    ParticipationState.DENIED -> {
      if (content.showActionButton) {
        ContestDeniedWithRulesDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      } else {
        ContestDeniedDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      }
    }

    ParticipationState.WAITING_VALIDATION -> {
      if (content.showActionButton) {
        ContestWaitingWithRulesDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      } else {
        ContestParticipationWaitingValidationDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      }
    }

    ParticipationState.CONTEST_NOT_STARTED -> {
      if (content.showActionButton) {
        ContestNotStartedWithRulesDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      } else {
        ContestNotStartedDialog(
            onDismiss = { viewModel.onAction(DraroRexEvent.OnClose) },
            onConfirm = { viewModel.onAction(DraroRexEvent.OnClose) },
        )
      }
    }

    else -> Unit
  }
}

/**
 * Items appear in this fixed order: banner, spacer, title, spacer, the blocks from
 * content.content, and the rules button last. The bottom button is composed only when
 * isActionButtonVisible is true, and that flag is separate from showActionButton.
 */
@Composable
internal fun LoadedContent(
    content: ContestDetailsUiModel,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onRulesIdSelected: (Contest.RulesId) -> Unit,
    onUrlSelected: (String) -> Unit,
    onLinkSelected: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
  BottomBarLayout(
      bottomBar = {
        if (content.isActionButtonVisible) {
          EventDetailActionButton(
              state = content.actionButtonState,
              onClick = onPrimaryClick,
              modifier =
                  Modifier.padding(
                      horizontal = LabazTheme.spacing.horizontalPadding,
                      vertical = LabazTheme.spacing.verticalSpacing,
                  ),
          )
        }
      },
  ) { bottomBarHeight ->
    // Keeps the last items visible above the bottom bar
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = bottomBarHeight.height),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Each item passes a property reference as its contentType, so items of different kinds are
      // never reused for one another.
      item(contentType = ContestDetailsUiModel::headingImageUrl) {
        // The full-width white Surface fills the row behind the banner, including when the image
        // is narrower or still loading.
        Surface(modifier = Modifier.fillParentMaxWidth(), color = Color.White) { EventBanner(content) }
      }

      addVerticalSpacing()

      item(contentType = ContestDetailsUiModel::title) {
        LargeTitle(
            text = content.title,
            modifier = Modifier.fillParentMaxWidth().padding(horizontal = LabazTheme.spacing.horizontalPadding),
            color = LabazTheme.colors.primaryText,
            textAlign = TextAlign.Center,
        )
      }

      addVerticalSpacing()

      // ContentWall adds one or more list items to this LazyListScope for the blocks in
      // content.content, and renders each of them through ContentBrick. Each block kind gets its
      // own callbacks: text blocks get both the copy and share callbacks, and contest result cards
      // get onSecondaryClick, which sends OnViewContest.
      ContentWall(content.content).populateLazyList(this) { blockUiModel ->
        ContentBrick(
            blockUiModel,
            modifier = Modifier.fillMaxWidth().padding(horizontal = LabazTheme.spacing.horizontalPadding),
            // onLinkSelected shares a text and onUrlSelected copies one: the card's button shares
            // its shareText, a tap on its code copies the code.
            cloverCardBlock = { model, cardModifier ->
              CloverCard(model, { onLinkSelected(model.shareText) }, cardModifier) { onUrlSelected(model.code) }
            },
            textBlock = { model, textModifier -> RichTextBlock(model, onUrlSelected, onLinkSelected, textModifier) },
            contestResultsBlock = { model, resultsModifier -> ContestResultsCard(model, onSecondaryClick, resultsModifier) },
        )
      }

      // The label switches to the "action" wording under the same showActionButton flag that
      // selects the dialog variants.
      item(contentType = content::rulesId) {
        IconTextButton(
            painterResource(R.drawable.ic_rules),
            null,
            stringResource(
                if (content.showActionButton) R.string.contest_detail_rules_action else R.string.contest_detail_rules
            ),
            Modifier.fillParentMaxWidth().padding(horizontal = LabazTheme.spacing.horizontalPadding),
        ) {
          // Sends the model's current rulesId, which the screen wraps as DraroRexEvent.OnRules.
          onRulesIdSelected(content.rulesId)
        }
      }
    }
  }
}

/**
 * Adds one spacer item at the theme's vertical spacing. Both spacers share a contentType, so
 * either one can reuse the other's composition while scrolling.
 */
private fun LazyListScope.addVerticalSpacing() {
  item(contentType = LabazSpacing::verticalSpacing) { Spacer(Modifier.height(LabazTheme.spacing.verticalSpacing)) }
}
