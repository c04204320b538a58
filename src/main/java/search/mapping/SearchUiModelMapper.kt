/*
 * Entry point for turning search state into a screen model: the category step goes to
 * CategorySelectionMapper and every other step to CriteriaSelectionMapper, which throws for steps
 * outside its three criteria steps. The input state and the result are both logged verbosely.
 */
package search.mapping

import app.logging.Logger
import app.search.criteria.FooterScreenUiModel
import javax.inject.Inject
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel.SearchStep

/** Create a uimodel for the search screen from the feature state. */
class SearchUiModelMapper @Inject constructor(
    private val logger: Logger,
    private val criteriaSelectionMapper: CriteriaSelectionMapper,
    private val categorySelectionMapper: CategorySelectionMapper
) {

    fun toUiModel(state: SearchViewModel.SearchState): FooterScreenUiModel {

        logger.logVerbose("SEARCHFEATURE making a uimodel with search context ${state}.searchContext and ${state}.suggestions knowing ${state}.step")

        // Both mappers return subtypes of FooterScreenUiModel, so the caller gets one type
        // whichever branch runs.
        val uiModel = when (state.step) {
            SearchStep.SELECT_CRITERIA_CATEGORY -> categorySelectionMapper.toUiModel(state)
            else -> criteriaSelectionMapper.toUiModel(state)
        }

        logger.logVerbose("SEARCHFEATURE returning mapped uimodel $uiModel")

        return uiModel
    }
}
