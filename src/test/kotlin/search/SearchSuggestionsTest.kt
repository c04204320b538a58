/*
 * Checks activity suggestions on the search model, wired by hand without the app's dependency
 * graph. The remote service, data sources, repository, use case and mappers are built against stub
 * servers started for each test. The test selects the activity category and refreshes the
 * suggestions with a query. It then drives the main looper until the state shows the list and
 * checks it. A second, two-letter query must leave the suggestion list empty.
 */
package search

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.data.SearchActivityRemoteDataSource
import app.account.data.SearchLocationRemoteDataSource
import app.account.data.SearchRemoteDataSource
import app.account.data.SearchStructureRemoteDataSource
import app.di2.NetworkModule
import app.di2.appMoshi
import app.logging.SearchQueryValidator
import app.logging2.TimberLogger
import app.mapper.ActivitySearchMapper
import app.mapper.SearchedLocationRestMapper
import app.mapper.SearchedStructureRestMapper
import app.search.SearchRequest
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.usecase.GetSuggestionsUseCase
import data.repository.SearchRepositoryImpl
import fr.valvolio.labaz.features.feature.ralbelio.search.SearchViewModel
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.NetworkConfiguration
import search.mapping.CategorySelectionMapper
import search.mapping.CriteriaSelectionMapper
import search.mapping.CriterionSuggestionMapper
import search.mapping.SearchContextMapper
import search.mapping.SearchUiModelMapper
import search.ui.SearchEvent
import stubs.StubServers
import uimodel.ContentStatus

/**
 * J16: typing in the activity criterion suggests the stand-in's activities; a query shorter than
 * three characters asks nothing and shows no suggestion.
 */
@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsTest {
    private val urls = StubServers.start()

    @After
    fun stop() = StubServers.stop()

    private fun viewModel(): SearchViewModel {
        val logger = TimberLogger()
        val network = NetworkModule()
        val moshi = appMoshi(logger)
        // The service points at the stub servers' API address.
        val service = network.provideRemoteService(OkHttpClient(), moshi, NetworkConfiguration(urls.api, 10))
        val io = Dispatchers.IO
        val source = SearchRemoteDataSource(
            SearchActivityRemoteDataSource(service, ActivitySearchMapper(), logger, io),
            SearchStructureRemoteDataSource(SearchedStructureRestMapper(), io),
            SearchLocationRemoteDataSource(service, SearchedLocationRestMapper(), logger, io),
            io,
        )
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val mapper = SearchUiModelMapper(
            logger,
            CriteriaSelectionMapper(logger, CriterionSuggestionMapper(logger), context),
            CategorySelectionMapper(context),
        )
        val useCase = GetSuggestionsUseCase(logger, SearchRepositoryImpl(source), SearchQueryValidator()).apply {
            // Nothing in the app assigns it yet (BaseUseCase.dispatcher is lateinit).
            dispatcher = io
        }
        // The anonymous subclass turns back navigation and search submission into no-ops, so only
        // the suggestion path runs.
        return object : SearchViewModel(logger, useCase, mapper, SearchContextMapper(), SavedStateHandle()) {
            override fun navigateBack() {}
            override fun submitSearch(request: SearchRequest, grantId: String) {}
        }
    }

    /**
     * Returns null unless the state is loaded with the criteria-selection model; otherwise it
     * returns the suggestion values.
     */
    private fun SearchViewModel.suggestions(): List<String>? =
        ((uiState.value as? ContentStatus.LoadedState)?.content as? SearchScreenSelectCriteriaUiModel)
            ?.searchSuggestions?.map { it.value }

    /** Runs the main looper until [done] holds (the answer comes back from the stand-in's thread). */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is 10 000 ms. On timeout the loop simply ends, and the assertion that
        // follows reports the failure.
        val end = System.currentTimeMillis() + 10_000
        do {
            // Robolectric's main looper does not run on its own, and idling it runs what has been
            // posted to it, such as the model's state updates.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    @Test
    fun tenSuggestsTennisAndTwoCharactersSuggestNothing() {
        val vm = viewModel()
        // The category is picked first so that the queries below refresh activity suggestions.
        vm.onAction(SearchEvent.OnSelectCriteriaCategory(SearchViewModel.CriteriaType.ACTIVITY))
        vm.onAction(SearchEvent.OnRefreshCriteriaSuggestions("ten"))
        idleUntil { vm.suggestions().orEmpty().isNotEmpty() }
        assertEquals(listOf("Tennis"), vm.suggestions())

        vm.onAction(SearchEvent.OnRefreshCriteriaSuggestions("te"))
        // orEmpty counts a missing list as empty, so it is the assertion after the wait that
        // demands a real empty list rather than null.
        idleUntil { vm.suggestions().orEmpty().isEmpty() }
        assertEquals(emptyList<String>(), vm.suggestions())
    }
}
