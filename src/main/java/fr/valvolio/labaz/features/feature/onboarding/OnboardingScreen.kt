/*
 * Renders onboarding as a horizontal pager of pages, each with images, a title and an optional
 * description, plus a dot indicator over the pager. The view-model overload collects the page list
 * from OnboardingViewModel and turns page changes, login and postpone taps into OnboardingAction
 * values. The stateless overload owns the pager state and passes it to both the pager and the
 * indicator. Each page measures its bottom action content first and uses that height as the list's
 * bottom padding. Every page except the last shows an arrow that animates to the next page, and
 * the last page shows postpone and login buttons.
 */
package fr.valvolio.labaz.features.feature.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.button.PrimaryButton as PrimaryButtonWithContent
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import res.LabelRes
import layout.LayerMeasuringLayout as MeasureContentSize
import model.OnboardingPageState as OnboardingPageData
import uikit.pager.PagerIndicator
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body
import app.uikit.typography.Title2

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun OnboardingScreen(
    content: List<OnboardingPageData>,
    onPageChange: (pageNumber: Int) -> Unit,
    modifier: Modifier = Modifier,
    onLogin: () -> Unit = {},
    onPostpone: () -> Unit = {},
) {
    // The page count lambda reads content.size each time the pager asks, so the count follows the
    // list passed in on recomposition.
    val pagerState = rememberPagerState(initialPage = 0) { content.size }

    // snapshotFlow emits the starting value and then only distinct changes, so onPageChange gets 0
    // at first composition; swiping from page 0 to 2 then reports 1 and then 2. Keying on
    // pagerState restarts collection only if the state object itself changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect(onPageChange)
    }

    // Both children are centered, and the indicator, declared second, is drawn over the pager.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        OnboardingPager(
            pages = content,
            pagerState = pagerState,
            onLogin = onLogin,
            onPostpone = onPostpone,
        )
        // currentPage is read during composition, so the indicator recomposes on every page
        // change.
        PagerIndicator(
            modifier = Modifier.padding(top = AppTheme.spacing.vertical),
            pageCount = content.count(),
            currentPage = pagerState.currentPage,
            singlePageIndicator = { isCurrentPage -> OnboardingSinglePageIndicator(isCurrentPage) },
        )
    }
}

@Composable
internal fun OnboardingScreen(
    modifier: Modifier = Modifier,
    model: OnboardingViewModel = hiltViewModel(),
) {
    // Each new value of pages recomposes the screen and is passed straight down as the pager
    // content.
    val pages by model.pagesState.collectAsState()

    // Keyed on the list, so the log line is written once per distinct page list rather than on
    // every recomposition.
    LaunchedEffect(pages) {
        Firebase.crashlytics.log("Compose ${pages}")
    }

    OnboardingScreen(
        content = pages,
        onPageChange = {
            model.onAction(OnboardingAction.OnPageChange(it))
        },
        modifier = modifier,
        onLogin = { model.onAction(OnboardingAction.LoginAction) },
        onPostpone = { model.onAction(OnboardingAction.PostponeLoginAction) }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun OnboardingPager(pages: List<OnboardingPageData>, pagerState: PagerState, onLogin: () -> Unit, onPostpone: () -> Unit, modifier: Modifier = Modifier) {
    // A single scope serves every page's next button, and it is tied to this composable's
    // lifetime.
    val scope = rememberCoroutineScope()
    // The page index is always below pages.size because the pager count comes from the same list.
    // Only the final index gets the login buttons; with 3 pages, indices 0 and 1 get the arrow and
    // index 2 gets the buttons. The buttons take the state from pages.last(), which is that same
    // final page, and fall back to ENABLED when it is null.
    HorizontalPager(
        modifier = modifier,
        state = pagerState,
        verticalAlignment = Alignment.CenterVertically,
    ) { page ->
        OnboardingPage(
            page = pages[page],
            content = {
                val isLastPage = page == pages.size - 1

                if (isLastPage)
                    OnboardingLoginButtons(
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal, vertical = AppTheme.spacing.vertical),
                        onLogin = { onLogin() },
                        onPostpone = { onPostpone() },
                        buttonState = pages.last().buttonState ?: ButtonState.ENABLED
                    )
                else
                    OnboardingNextButton(
                        modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal, vertical = AppTheme.spacing.vertical),
                        scope = scope,
                        pagerState = pagerState
                    )
            },
        )
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
private fun OnboardingNextButton(scope: CoroutineScope, pagerState: PagerState, modifier: Modifier = Modifier) {
    PrimaryButtonWithContent(
        onClick = {
            scope.launch {
                // The target is computed from the pager's current page at click time; from page 1
                // of 3 it scrolls to page 2.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        },
        modifier = modifier.semantics {
            // Removes the button from accessibility services; the arrow icon itself also has no
            // content description.
            invisibleToUser()
        },
        content = {
            Icon(Icons.Filled.ArrowForward, contentDescription = null)
        }
    )
}

@Composable
private fun OnboardingLoginButtons(onLogin: () -> Unit, onPostpone: () -> Unit, buttonState: ButtonState, modifier: Modifier = Modifier) {
    // Stacks postpone above login with an 8dp gap between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only the login button receives buttonState; postpone uses PrimaryButton's default state.
        PrimaryButton(text = stringResource(LabelRes.postpone), onClick = onPostpone)
        PrimaryButton(text = stringResource(LabelRes.login), onClick = { onLogin() }, state = buttonState)
    }
}

/**
 * Width in dp of the optional content image, which always keeps a fixed height of 53dp.
 */
private const val MaxImageWidth = 148f

/**
 * The lambda passed in is what gets measured, so the last page reserves the height of both
 * buttons, while every other page reserves the height of the arrow button; the reserved height
 * includes their padding.
 */
@Composable
private fun OnboardingPage(
    page: OnboardingPageData,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The measured height of the content becomes the bottom padding of the page
    MeasureContentSize(content) { measuredSize ->
        OnboardingPageContent(page, measuredSize.height, modifier)
    }
}

@Composable
private fun OnboardingPageContent(
    page: OnboardingPageData,
    bottomPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The bottom content padding lets the last list item scroll up past the measured bottom
    // content height.
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(bottom = bottomPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Property references and the "Spacer" string serve as content types, so items of the same
        // kind share reuse slots.
        item(contentType = OnboardingPageData::mainImage) {
            Image(
                painterResource(page.mainImage),
                contentDescription = page.mainImageDescription?.let { stringResource(it) },
                modifier = Modifier.fillMaxWidth(),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
            )
        }
        // The content image and its trailing spacer are added only together; without an image, the
        // list goes straight from the main image to the title.
        page.contentImage?.let {
            item(contentType = OnboardingPageData::contentImage) {
                Image(
                    painterResource(it),
                    contentDescription = page.contentImageDescription?.let { stringResource(it) },
                    modifier = Modifier.size(width = MaxImageWidth.dp, height = 53.dp),
                )
            }
            item(contentType = "Spacer") {
                OnboardingSpacer()
            }
        }
        item(contentType = OnboardingPageData::title) {
            Title2(
                text = stringResource(page.title),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
            )
        }
        item(contentType = "Spacer") {
            OnboardingSpacer()
        }
        // When description is null, the list ends with the spacer below the title.
        page.description?.let { description -> item(contentType = OnboardingPageData::description) {
            Body(
                text = stringResource(description),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.horizontal),
                color = AppTheme.colors.text,
                textAlign = TextAlign.Center,
            )
        } }
    }
}

/**
 * Draws one indicator dot: an 8dp circle with a 1dp white border, white when current and gray
 * otherwise.
 */
@Composable
fun OnboardingSinglePageIndicator(isCurrentPage: Boolean, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier
            .size(8.dp),
        shape = CircleShape,
        color = indicatorColor(isCurrentPage),
        border = BorderStroke(1.dp, Color.White),
        content = {}
    )
}

@Composable
private fun OnboardingSpacer() {
    // Provides a fixed 16dp vertical gap between list items.
    Spacer(modifier = Modifier
        .height(16.dp)
        .padding(horizontal = AppTheme.spacing.horizontal))
}

/**
 * Maps the current page to white and every other page to gray.
 */
private fun indicatorColor(isCurrentPage: Boolean): Color =
    if (isCurrentPage) Color.White else Color.Gray
