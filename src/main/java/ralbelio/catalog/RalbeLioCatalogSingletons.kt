/*
 * Holds fixed Compose content lambdas for the sport and culture catalog screen: a title item, a
 * search button row, a highlight card, a loader and a terms sheet. As vals of an object, each
 * lambda is created once and shared by all callers. The divider lambda renders the highlight card
 * lambda inside a HighlightCard, and the terms sheet reuses the catalog content with its initial
 * screen.
 */
package ralbelio.catalog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loader.LabazLoader
import app.model2.AnnotatedText
import app.resources.R
import app.theme.LabazTheme
import app.ui.card.HighlightCard
import app.ui.modifier.screenPadding
import app.uikit.typography.Body
import app.uikit.typography.Title1

object RalbeLioCatalogSingletons {
    val placeholderContent: @Composable () -> Unit = {}
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Title1(
            text = stringResource(R.string.sport_culture_catalog_title),
            color = LabazTheme.colors.onSurface,
            modifier = Modifier.screenPadding(),
        )
    }
    val buttonContent: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A null contentDescription marks the search icon as decorative for accessibility,
            // since the label beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                tint = LabazTheme.colors.primary,
            )
            // Fixed 10 dp gap between the icon and the label.
            Spacer(Modifier.width(10.dp))
            Body(
                text = stringResource(R.string.sport_culture_catalog_button),
                color = LabazTheme.colors.onPrimary,
            )
        }
    }
    /**
     * Body receives one AnnotatedText: a plain segment followed by a shareable segment whose shown
     * label and shared text come from separate string resources.
     */
    val highlightCardContent: @Composable (ColumnScope.() -> Unit) = {
        Body(
            text = AnnotatedText(
                listOf(
                    AnnotatedText.Segment.IdleSegment(
                        text = stringResource(R.string.sport_culture_catalog_highlight_text),
                    ),
                    AnnotatedText.Segment.SharableSegment(
                        text = stringResource(R.string.sport_culture_catalog_highlight_link),
                        sharedText = stringResource(R.string.sport_culture_catalog_highlight_url),
                    ),
                ),
            ),
        )
    }
    /**
     * Insets the card horizontally by the theme spacing, stretches it across the remaining width
     * and fills it with highlightCardContent.
     */
    val dividerContent: @Composable (LazyItemScope.() -> Unit) = {
        HighlightCard(
            modifier = Modifier
                .padding(horizontal = LabazTheme.spacing.horizontalPadding)
                .fillMaxWidth(),
            content = highlightCardContent,
        )
    }
    /**
     * Centers the loader horizontally across the full item width.
     */
    val loadingContent: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            LabazLoader()
        }
    }
    /**
     * Shows the catalog content in its initial state with every callback a no-op, so nothing in
     * this sheet reacts to taps, search or reaching the last organisation.
     */
    val termsSheetContent: @Composable (() -> Unit) = {
        RalbeLioGrantCatalogContent(
            model = RalbeLioGrantCatalogViewModel.initialScreen,
            onHowTo = {},
            onSearch = {},
            onCategoryTab = {},
            onSubCategoryTab = {},
            onOrganisation = {},
            onLastOrganisationReached = {},
        )
    }
}
