package fr.valvolio.labaz.features

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubServers
import testing.TestApp
import java.io.File
import java.time.Duration

/**
 * The app as a user starts it: MainActivity under Robolectric, against the stand-ins. Each test
 * saves what the screen shows under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun firebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "fr.valvolio.labaz.firebaseinitprovider")
    }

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

    private fun screenshot(scenario: ActivityScenario<MainActivity>, name: String) = scenario.onActivity {
        val view = it.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }

    @Test
    fun firstStartGoesFromSplashToOnboarding() {
        val scenario = launch()
        awaitText("Bienvenue !")
        screenshot(scenario, "onboarding")
    }

    @Test
    fun keptSessionOpensTheTabsAndTheWalletTabCanBeChosen() {
        TestApp.signIn(urls)
        val scenario = launch()
        awaitText("Portefeuille")
        compose.onNodeWithText("Portefeuille").performClick()
        awaitText("Disponibles")
        compose.onNodeWithText("Portefeuille").assertIsSelected()
        screenshot(scenario, "wallet")
    }

    @Test
    fun walletDeepLinkOpensTheWalletTab() {
        TestApp.signIn(urls)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("labaz://wallet"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        val scenario = launch(intent)
        awaitText("Disponibles")
        compose.onNodeWithText("Portefeuille").assertIsSelected()
        screenshot(scenario, "deeplink-wallet")
    }
}
