/*
 * Shows a legal-content page in Compose. LegalScreenWithViewModel collects the view model's
 * ContentStatus and passes it to AsyncContent, with Retry dispatched on refresh. The loaded
 * LegalUiModel goes to LegalScreen, whose Scaffold holds a back button that dispatches Close and a
 * LegalRenderer body. LegalRenderer lists the title, then one ContentBrick per text, and turns URL
 * annotations in body texts into clickable links. Each tap travels back up through onLinkClick and
 * becomes an OpenLink action. The file-level opt-in covers the experimental text APIs used here.
 */
@file:OptIn(ExperimentalTextApi::class)

package fr.valvolio.labaz.features.feature.profile.account.legal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.UrlAnnotation
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.AnnotatedText
import app.theme.LabazTheme
import app.ui.compose.AsyncContent
import app.ui.converters.toAnnotatedString
import app.uikit.typography.Body
import app.uikit.typography.Title1
import appbar.LabazDarkTopAppBar
import ui.button.BackIconButton
import ui.contentblock.BodyUiModel
import ui.contentblock.ContentBrick
import ui.legal.LegalScreenSingletons
import ui.legal.LegalUiModel
import uimodel.ContentStatus

/**
 * Template principal du content legal
 */
@Composable
fun LegalScreen(
    content: LegalUiModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    onLinkClick: (AnnotatedString.Range<UrlAnnotation>?) -> Unit = {},
) {

    // Affichage global
    Scaffold(
        modifier = modifier,
        topBar = {
            LabazDarkTopAppBar(
                navigationIcon = {
                    BackIconButton(
                        onClick = onBack,
                        tint = LabazTheme.colors.onPrimary,
                    )
                },
            )
        },
        content = { paddingValues ->
            LegalRenderer(
                modifier = Modifier
                    .padding(paddingValues),
                content = content,
                onLinkClick = onLinkClick,
            )
        },
    )
}

/**
 * Has no state of its own: taps are only reported through onLinkClick, and the caller decides what
 * to do with them.
 */
@Composable
fun LegalRenderer(
    content: LegalUiModel,
    onLinkClick: (AnnotatedString.Range<UrlAnnotation>?) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Content
    LazyColumn(
        modifier = modifier.padding(horizontal = LabazTheme.spacing.small),
        verticalArrangement = Arrangement.spacedBy(
            LabazTheme.spacing.medium,
        ),
        contentPadding = PaddingValues(
            vertical = LabazTheme.spacing.medium,
        ),
    ) {
        // The title property reference is the content type of the single title item, so it never
        // shares a type with the bricks below, which use their model classes.
        item(contentType = content::title) {
            Title1(
                text = content.title,
                color = LabazTheme.colors.onSurface,
            )
        }

        // The content type is each brick's runtime class, so Compose reuses item compositions only
        // between bricks of the same model class.
        items(
            items = content.texts,
            contentType = { uiModel -> uiModel::class },
        ) { brick ->
            ContentBrick(
                uiModel = brick,
                // Each link of a body text hands its range to onLinkClick when tapped.
                textBlock = { model, textModifier ->
                    val text = (model.text as? AnnotatedText)?.toAnnotatedString()
                    if (model is BodyUiModel && text != null) {
                        // Taken only when the model is a BodyUiModel and its text converts from an
                        // AnnotatedText. Any other combination falls through to the else branch.
                        Body(
                            text = AnnotatedString.Builder(text).apply {
                                // Scans the whole text, from 0 to its length, and lays a clickable
                                // link over each URL annotation's exact span. For example, an
                                // annotation over 10..25 gets a link over 10..25. The original
                                // range object is what onLinkClick receives.
                                text.getUrlAnnotations(0, text.length).forEach { link ->
                                    addLink(LinkAnnotation.Clickable(link.item.url) { onLinkClick(link) }, link.start, link.end)
                                }
                            }.toAnnotatedString(),
                            modifier = textModifier,
                        )
                    } else {
                        // Renders every non-body model, and any body whose text is not an
                        // AnnotatedText, with the same modifier.
                        LegalScreenSingletons.lambda4(model, textModifier)
                    }
                },
            )
        }

    }
}

/**
 * Template principal de la page
 */
@Composable
fun LegalScreenWithViewModel(
    modifier: Modifier = Modifier,
    model: LegalViewModel = hiltViewModel(),
) {

    // Ecoute l'état de l'écran
    val uiState: ContentStatus<LegalUiModel> by model.state.collectAsState()

    // Only the content lambda receives a LegalUiModel, so LegalScreen is built only from the
    // loaded state.
    AsyncContent(
        state = uiState,
        onRefresh = { model.dispatch(LegalAction.Retry) },
    ) { uiModel ->

        // Affichage global
        LegalScreen(
            modifier = modifier,
            content = uiModel,
            onBack = {
                model.dispatch(LegalAction.Close)
            },
            onLinkClick = { result ->
                result
                    ?.item
                    ?.url
                    ?.let {
                        // A tap reaches the view model only if the range, its item and its url are
                        // all non-null. Otherwise it is dropped without any action.
                        model.dispatch(LegalAction.OpenLink(it))
                    }
            },
        )
    }
}
