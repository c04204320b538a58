/*
 * Checks a partner profile screen, its actions and its mapping. The helper profile() navigates a
 * real navigation controller to the profile destination, then builds the view model from the
 * resulting arguments bundle. The view model thus gets its arguments encoded the way navigation
 * encodes them. It returns only once the content has loaded. Most tests then send actions and read
 * the next command on the app's navigator or on DestinationNavigator. One test maps a REST profile
 * without any server, and another renders the screen at a fixed size and clicks through it.
 */
package fr.valvolio.labaz.features.feature.master.organisation.detail

import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.navigation7.AppNavGraph
import app.navigation3.NavigationCommand
import app.navigation4.ComposableDestination
import app.navigation6.NavigatorCommand
import app.mapper.ActivityRestMapper
import app.mapper.AddressRestMapper
import app.mapper.PartnerContactRestMapper
import app.mapper.PartnerProfileMapper
import app.theme.LabazTheme
import features.organisation.detail.OrganisationDetailScreen
import features.organisation.detail.DetailAction
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.data.network.model.RestPartnerProfile
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.HomeTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.StubServers
import navigation.getRouteName
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.nextOf
import testing.withHostActivity
import ui.contentblock.ContactInfoUiModel
import ui.contentblock.OrganisationAddressUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import uimodel.ContentStatus

/**
 * J13: a partner's profile shows its name, where to register and its contacts, and offers to
 * generate a coupon while the grant has money left. J14: its contacts and addresses open the
 * dialer and the maps app. J15: an activity opens its locations.
 */
@RunWith(RobolectricTestRunner::class)
class GrantsOrganisationDetailViewModelTest {
    /**
     * Stub servers run once for the whole class; every test here reads from the same seed.
     */
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    /**
     * Compose rule used only by the rendering test; it is chained with a host activity below.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    /**
     * A minimal graph with just the two routes the profile destination needs to resolve into a
     * route and arguments.
     */
    private object ArgumentsGraph : NavigationGraph(route(HomeTabDestination::class), route(OrganisationDetailsDestination::class))

    /** The screen's arguments as the Grants graph hands them over when it navigates to the partner. */
    private fun profile(): GrantsOrganisationDetailViewModel {
        // The grant card passed along here is part of the arguments that navigation encodes for
        // the profile.
        val destination = OrganisationDetailsDestination(
            PartnerProfile.Id("p-roquette"),
            GrantBalanceCardUiModel("Pass Sport Jeunes", Grant.Id("g-sport"), EuroAmount(5000), EuroAmount(2000)),
        )
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        // A ComposeNavigator must be registered before the graph is set, since the graph's nodes
        // are composable destinations.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        val routeGraph = ArgumentsGraph.buildRouteGraph()
        // The graph's start destination is the path of the route graph built just above.
        navController.graph = navController.createGraph(startDestination = routeGraph.path) {
            // An empty parent route adds the routes at the top level of the graph.
            routeGraph.addToGraph(this, parentRoute = "")
        }
        // Resolving against ArgumentsGraph turns the destination into a route string whose
        // arguments navigation parses back into a bundle.
        navController.navigate(destination.resolve(ArgumentsGraph))
        // Fails at once if the navigation did not produce an entry with arguments.
        val arguments = navController.currentBackStackEntry!!.arguments!!
        // Every key of the bundle is passed on as a key and value pair, using the deprecated
        // untyped get so each value keeps its runtime type.
        val model = TestApp.viewModel(
            GrantsOrganisationDetailViewModel::class.java,
            *arguments.keySet().map { it to @Suppress("DEPRECATION") arguments.get(it) }.toTypedArray(),
        )
        // Callers rely on this wait, so they read the loaded content directly.
        awaitUntil { model.state.value is ContentStatus.LoadedState }
        return model
    }

    @Test
    fun profileShowsThePartnerAndOffersACoupon() {
        val partner = profile().state.value.contentOrNull!!

        assertEquals(Title1UiModel("Tennis Club de la Roquette"), partner.contents.first())
        assertTrue(partner.contents.contains(Title2UiModel("Où s'inscrire")))
        assertTrue(partner.contents.any { it is OrganisationAddressUiModel })
        // The coupon button is on for the grant card passed in the arguments above.
        assertTrue(partner.generateTicketEnabled)
    }

    /** The top bar's arrow (OnBackPressed) goes back in the Grants tab, its avatar (OnSendMail) opens the account. */
    @Test
    fun arrowGoesBackAndAvatarOpensTheAccount() {
        val model = profile()
        // The back action is read from AppNavGraph's navigator, while the avatar's command comes
        // from DestinationNavigator; each is collected as the next command emitted while the
        // action runs.
        assertEquals(NavigationCommand.PopBackStack(null, false), nextOf(AppNavGraph.navigator.commands) { model.onAction(DetailAction.OnBackPressed) })
        val account = nextOf(TestApp.singletonOf(DestinationNavigator::class.java).commandFlow) { model.onAction(DetailAction.OnSendMail) }
        // The account command carries the profile destination's route name as a string, so it is
        // compared with that.
        assertEquals(Destination.ProfileDestination.getRouteName(), (account as NavigatorCommand.Navigate).destination)
    }

    /** A website written with http:// opens as written. */
    @Test
    fun httpWebsiteOpensAsWritten() {
        val model = profile()
        val website = ContactInfoUiModel(ContactInfoUiModel.ContactType.URL, "http://tc-roquette.exemple.fr")
        val link = nextOf(TestApp.singletonOf(DestinationNavigator::class.java).commandFlow) { model.onAction(DetailAction.OnContact(website)) }
        assertEquals(Uri.parse("http://tc-roquette.exemple.fr"), (link as NavigatorCommand.NavigateOut).destination)
    }

    /** A partner that the back end sends without a logo still gets its profile. */
    @Test
    fun partnerWithoutLogoStillMaps() {
        // Built by hand, with no server: the fourth constructor value is null, and the contact's
        // last field is null too.
        val rest = RestPartnerProfile("p-lilas", "École de musique des Lilas", "Cours", null, emptyList(), RestPartnerProfile.Contact("01 43 60 45 45", "ecole.musique@exemple.fr", null), emptyList())
        // The mapper gets its three sub-mappers built directly, so this checks the mapping alone.
        val partner = PartnerProfileMapper(PartnerContactRestMapper(), ActivityRestMapper(), AddressRestMapper()).toPartnerProfile(rest)
        assertNull(partner.logo)
    }

    /** On a 360x720 dp screen, with the tags row and the page break before the contacts laid out. */
    @Test @Config(qualifiers = "w360dp-h720dp")
    fun contactsOpenTheDialerActivitiesTheirLocationsAndAddressesTheMapsApp() {
        // The profile is loaded before the screen is set, so the screen starts from content rather
        // than loading.
        val model = profile()
        val navigator = TestApp.singletonOf(DestinationNavigator::class.java)
        compose.setContent { LabazTheme { OrganisationDetailScreen(model) } }
        // onFirst is needed because more than one scrollable node can match, such as a scrolling
        // row inside the list.
        val list = compose.onAllNodes(hasScrollAction()).onFirst()

        list.performScrollToNode(hasText("01 43 55 12 34"))
        // After the scroll, the loading text must be gone, so the number is shown as real content.
        compose.onNodeWithText("Chargement en cours…").assertDoesNotExist()
        val dial = nextOf(navigator.commandFlow) { compose.onNodeWithText("01 43 55 12 34").performClick() }
        // The number goes into the tel: URI with its spaces kept.
        assertEquals(Uri.parse("tel:01 43 55 12 34"), (dial as NavigatorCommand.NavigateOut).destination)

        // Matching on text and click action together picks the clickable Tennis node, not plain
        // text with the same words.
        list.performScrollToNode(hasText("Tennis") and hasClickAction())
        val activity = nextOf(navigator.commandFlow) { compose.onNode(hasText("Tennis") and hasClickAction()).performClick() }
        // Only the activity id is checked within the route string, not the whole route.
        assertTrue((activity as NavigatorCommand.Navigate).destination.contains("a-tennis"))

        // The map is opened by sending the action directly rather than by a click.
        val map = nextOf(navigator.commandFlow) { model.onAction(DetailAction.OnSeeMap("12 rue de la Roquette 75011 Paris")) }
        // The address goes into the query of a geo URI with coordinates 0,0, as written.
        assertEquals(Uri.parse("geo:0,0?q=12 rue de la Roquette 75011 Paris"), (map as NavigatorCommand.NavigateOut).destination)
    }
}

/**
 * Builds a composable destination whose content is empty, so the graph carries routes and deep
 * links and can parse arguments without drawing anything.
 */
private fun route(type: kotlin.reflect.KClass<out NavigationDestination>) = ComposableDestination(
    NavigationDestination.routeFor(type),
    NavigationDestination.deepLinks(type),
    emptyList(),
) {}
