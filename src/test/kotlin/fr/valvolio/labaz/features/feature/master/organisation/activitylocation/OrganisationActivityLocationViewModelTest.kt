/*
 * Checks that an activity's location screen, given a partner id and an activity id as arguments,
 * loads a title block first and then exactly one location.
 */
package fr.valvolio.labaz.features.feature.master.organisation.activitylocation

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.Title1UiModel
import uimodel.ContentStatus

/**
 * J15: an activity of a partner lists the places where it is practised, and only those.
 */
@RunWith(RobolectricTestRunner::class)
class OrganisationActivityLocationViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun activityListsItsPlaces() {
        // The argument keys are capitalised as the view model reads them from its saved state.
        val model = TestApp.viewModel(
            OrganisationActivityLocationViewModel::class.java, "PartnerId" to "p-roquette", "ActivityId" to "a-badminton",
        )
        awaitUntil { model.state.value is ContentStatus.LoadedState }

        val blocks = model.state.value.contentOrNull!!
        assertTrue(blocks.first() is Title1UiModel)
        val places = blocks.filterIsInstance<ContentBlockUiModel.OrganisationActivityLocation>()
        // Only the text before the first comma is compared, so "X, anything" yields "X"; a
        // one-item list also proves no other place is listed.
        assertEquals(listOf("4 avenue Parmentier"), places.map { it.address.substringBefore(",") })
    }
}
