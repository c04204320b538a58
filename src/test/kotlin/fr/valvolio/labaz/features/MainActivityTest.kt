package fr.valvolio.labaz.features

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import testing.TestApp
import java.time.Duration

/**
 * The app as a user starts it: MainActivity under Robolectric, against the stand-ins.
 */
// The guest's first start runs first, before any test has stored a session.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun firebase() = TestApp.startFirebase()

    private fun launch(intent: Intent? = null): ActivityScenario<MainActivity> =
        if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent)

    /** Lets the clock run (the splash holds for a second) until [text] shows. */
    private fun awaitText(text: String) {
        val deadline = System.currentTimeMillis() + 15_000
        fun shown() = runCatching { compose.onNodeWithText(text, useUnmergedTree = true).assertExists() }.isSuccess
        while (!shown() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("\"$text\" not shown", shown())
    }

    @Test
    fun firstStartGoesFromSplashToOnboardingAndLaterOpensTheTabsAsAGuest() {
        val scenario = launch()
        awaitText("Bienvenue !")
        // The login and later buttons are on the last of the four pages.
        repeat(3) {
            compose.onRoot().performTouchInput { swipeLeft() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        awaitText("Plus tard")
        compose.onNodeWithText("Plus tard").performClick()
        awaitText("Portefeuille")
        // J39: the home tab asks for the notification permission that is not granted yet.
        scenario.onActivity {
            assertTrue(shadowOf(it).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.POST_NOTIFICATIONS))
        }
    }

    @Test
    fun keptSessionOpensTheTabsAndTheWalletTabCanBeChosen() {
        TestApp.signIn(urls)
        val scenario = launch()
        awaitText("Portefeuille")
        // The app draws its own bars: the window has no platform action bar above them.
        scenario.onActivity { assertNull(it.actionBar) }
        compose.onNodeWithText("Portefeuille").performClick()
        awaitText("Disponibles")
        compose.onNodeWithText("Portefeuille").assertIsSelected()
        // J05: back on the tab's root sends the app to the background.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(shadowOf(it).isTaskMovedToBack)
        }
    }

    @Test
    fun walletDeepLinkOpensTheWalletTab() {
        TestApp.signIn(urls)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("labaz://wallet"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        launch(intent)
        awaitText("Disponibles")
        compose.onNodeWithText("Portefeuille").assertIsSelected()
    }
}
