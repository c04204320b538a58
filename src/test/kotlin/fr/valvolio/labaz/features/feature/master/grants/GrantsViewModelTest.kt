package fr.valvolio.labaz.features.feature.master.grants

import app.navigation3.NavigationCommand
import app.navigation7.AppNavGraph
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.nextOf
import ui.contentblock.GrantUiModel
import ui.contentblock.MultiGrantBlockUiModel
import uimodel.ContentStatus

/**
 * J08: the Aides tab lists the grants of the grants page with their amounts, a grant the user
 * isn't eligible for off, and a grant spent at partners opens their catalog.
 */
@RunWith(RobolectricTestRunner::class)
class GrantsViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun grantsAreListedAndOpenTheirPartners() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(GrantsViewModel::class.java)
        awaitUntil { model.state.value is ContentStatus.LoadedState }

        val grants = model.state.value.contentOrNull!!.filterIsInstance<MultiGrantBlockUiModel>().single().grants
        assertEquals(listOf("g-sport", "g-culture", "g-mobilite"), grants.map { it.id.value })
        assertEquals(listOf("50 €", "30 €", "-50 %"), grants.map { it.amount })
        // The seed's user has no verified address: the transport grant's button is off, with the lock.
        assertEquals(listOf(false, false, true), grants.map { it.action is GrantUiModel.Action.Unavailable })

        val sport = grants.first()
        val command = nextOf(AppNavGraph.navigator.commands) {
            model.onAction(GrantsAction.OnGrantClicked(sport.id, sport.action))
        }
        assertEquals(OrganisationCatalogDestination(sport.id), (command as NavigationCommand.Navigate).destination)
    }
}
