/*
 * Renders one step of a search flow: cards for the activity, structure and location criteria, an
 * optional underlined reset link and a footer button. All text, tags and the button's enabled flag
 * come from the passed ui model. Every tap is only forwarded to the caller's lambdas, so the
 * composable keeps no state of its own. Each card reports its own fixed CriteriaType through
 * onCategoryClick.
 */
package search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.search.criteria.SearchScreenSelectCriteriaCategoryUiModel as SearchCriteriaCategoryUiModel
import app.theme.LabazTheme as IDFTheme
import ui.button.ButtonState
import ui.button.PrimaryButton
import app.ui.card.SearchCriterionCategoryCard as CategoryCard
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import app.uikit.typography.Body

@Composable
fun SelectCategorySubScreen(
    subScreenUiModel: SearchCriteriaCategoryUiModel,
    onFooterClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onCategoryClick: (SearchViewModel.CriteriaType) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(IDFTheme.spacing.medium),
        modifier = modifier
            .padding(
                horizontal = IDFTheme.spacing.large,
                vertical = IDFTheme.spacing.medium
            ),
    ) {
        // Inside each with block, title, subtitle and alreadySelectedCriteria come from that
        // category's model, and the tags show the criteria already picked for it.
        with(subScreenUiModel.activityCategoryModel) {
            CategoryCard(
                title = title,
                subtitle = subtitle,
                modifier = Modifier.clickable { onCategoryClick(SearchViewModel.CriteriaType.ACTIVITY) },
                tags = alreadySelectedCriteria
            )
        }
        with(subScreenUiModel.structureCategoryModel) {
            CategoryCard(
                title = title,
                subtitle = subtitle,
                modifier = Modifier.clickable { onCategoryClick(SearchViewModel.CriteriaType.STRUCTURE) },
                tags = alreadySelectedCriteria
            )
        }

        with(subScreenUiModel.cityCategoryModel) {
            CategoryCard(
                title = title,
                subtitle = subtitle,
                modifier = Modifier.clickable { onCategoryClick(SearchViewModel.CriteriaType.LOCATION) },
                tags = alreadySelectedCriteria
            )
        }
        Spacer(Modifier.height(5.dp))
        // When resetSearchLabel is null no reset link is drawn, but the 5 dp spacer above it still
        // appears.
        subScreenUiModel.resetSearchLabel?.let {
            Body(
                text = it,
                modifier = Modifier.clickable(onClick = onRetryClick),
                textDecoration = TextDecoration.Underline
            )
        }

        // The weighted spacer takes the leftover column height, which pushes the button to the
        // bottom when the column has a bounded height.
        Spacer(Modifier.weight(1f))
        // When footerButtonEnabled is false the button is not hidden; it is drawn in the DISABLED
        // state instead.
        PrimaryButton(
            text = subScreenUiModel.footerButtonText,
            onClick = onFooterClick,
            state = if (subScreenUiModel.footerButtonEnabled) ButtonState.ENABLED else ButtonState.DISABLED
        )
    }
}
