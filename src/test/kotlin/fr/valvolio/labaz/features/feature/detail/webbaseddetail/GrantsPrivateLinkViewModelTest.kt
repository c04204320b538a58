/*
 * Uses a loaded grant detail view model only as the source of OpenUrl navigation, capturing each
 * dispatch as the next command on the shared navigator. The private case yields a Navigate to a
 * private-link destination whose encoded url seeds a second view model, whose loading status is
 * then driven by hand. The public case yields a StartActivity with a VIEW intent on the same url.
 */
package fr.valvolio.labaz.features.feature.detail.webbaseddetail

import android.content.Intent
import app.navigation2.NavigationAction
import app.navigation3.NavigationCommand
import app.navigation7.AppNavGraph
import fr.valvolio.labaz.features.feature.detail.grantDetail.GrantsGrantDetailsViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import privatelink.LinkAction
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.nextOf
import uimodel.ContentStatus
import java.net.URL

/**
 * J10: a private link opens in the app's page, which shows its loader until the page has loaded; a
 * public link opens in a browser tab.
 */
@RunWith(RobolectricTestRunner::class)
class GrantsPrivateLinkViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun privateLinksOpenInAppAndPublicOnesInABrowserTab() {
        TestApp.signIn(urls)
        val detail = TestApp.viewModel(GrantsGrantDetailsViewModel::class.java, "grantId" to "g-mobilite")
        awaitUntil { detail.uiState.value is ContentStatus.LoadedState }
        val link = URL("https://portal.example/espace/mon-dossier?aide=g-mobilite")

        // The second OpenUrl argument picks the route: true gives a Navigate here, and false below
        // gives a StartActivity.
        val inApp = nextOf(AppNavGraph.navigator.commands) { detail.dispatch(NavigationAction.OpenUrl(link, true)) }
        val page = TestApp.viewModel(
            GrantsPrivateLinkViewModel::class.java,
            "encodedUrl" to ((inApp as NavigationCommand.Navigate).destination as PrivateLinkDestination).encodedUrl,
        )
        // The page must decode the encoded url back to the same URL and start in LoadingState
        // until told otherwise.
        assertEquals(link, page.state.value.link)
        assertTrue(page.state.value.contentStatus is ContentStatus.LoadingState)
        // OnLoadingStatus(false) reports that loading has finished, which moves the status to
        // LoadedState.
        page.dispatch(LinkAction.OnLoadingStatus(false))
        assertTrue(page.state.value.contentStatus is ContentStatus.LoadedState)

        val browser = nextOf(AppNavGraph.navigator.commands) { detail.dispatch(NavigationAction.OpenUrl(link, false)) }
        val intent = (browser as NavigationCommand.StartActivity).intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(link.toString(), intent.data.toString())
    }
}
