/*
 * Drives AppAuth sign-in and sign-out through MainActivity, with a browser registered in
 * Robolectric's package manager. Each test launches MainActivity from a deep link and records
 * every command of the shared DestinationNavigator. It plays the browser by fetching the
 * authorisation page without following redirects and feeding the Location back to AppAuth's
 * management activity, whose result then goes back to MainActivity. Outcomes are judged by the
 * recorded navigation, the master sheet, log lines or the stored auth state.
 */
package fr.valvolio.labaz.features.feature.login

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.auth.data.AuthStateLocalDataSource
import app.main.MasterStateVariant
import app.navigation6.NavigatorCommand
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.MainActivity
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent
import fr.valvolio.labaz.features.feature.detail.eventdetail.OffersDraroRexViewModel
import fr.valvolio.labaz.features.feature.master.MasterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import fr.valvolio.labaz.features.feature.profile.account.AccountAction
import fr.valvolio.labaz.features.feature.profile.account.AccountViewModel
import net.openid.appauth.AuthorizationManagementActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import timber.log.Timber
import uimodel.ContentStatus
import testing.TestApp
import java.time.Duration
import java.util.Collections

/**
 * Signing in and out through AppAuth's own activities launched from MainActivity, a browser
 * playing the stand-in's pages. J03: `labaz://authentication` signs in and opens the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun firebaseAndBrowser() {
        TestApp.startFirebase()
        // AppAuth opens the sign-in page in a browser it finds in the package manager.
        val packages = shadowOf(app.packageManager)
        // The package has to be installed and its activity registered with a VIEW filter for http
        // and https, or AppAuth's browser lookup finds nothing to open the page with.
        packages.installPackage(PackageInfo().apply { packageName = "org.example.browser"; signatures = arrayOf(Signature("00")) })
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
        })
    }

    /**
     * Synchronised because the collector adds from whichever thread emits while the test thread
     * reads; each test gets a new instance, so it starts empty.
     */
    private val commands = Collections.synchronizedList(mutableListOf<NavigatorCommand>())

    private fun launchMain(uri: String): ActivityScenario<MainActivity> {
        // Started before the launch so that no command sent while the activity starts is missed;
        // Unconfined runs the collector at once in the emitting thread.
        CoroutineScope(Dispatchers.Unconfined).launch {
            TestApp.singletonOf(DestinationNavigator::class.java).commandFlow.collect { commands += it }
        }
        return ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClass(app, MainActivity::class.java))
    }

    /**
     * Plays the browser for the page AppAuth opens from [scenario]'s activity: the user goes
     * through the stand-in's page, which sends the browser back to the app's redirect address, or
     * leaves it with back ([cancel]).
     */
    private fun browse(scenario: ActivityScenario<MainActivity>, cancel: Boolean = false) {
        var forResult: Intent? = null
        scenario.onActivity { main ->
            val deadline = System.currentTimeMillis() + 15_000
            // Idles the main looper in 100 ms steps for up to 15 seconds until the activity has
            // started one activity for result, the intent AppAuth launches; forResult stays null
            // if none appears.
            while (forResult == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                forResult = shadowOf(main).nextStartedActivityForResult?.intent
            }
        }
        if (cancel) {
            // Back from the browser is played by returning RESULT_CANCELED for that same intent,
            // without building AppAuth's activity.
            scenario.onActivity { shadowOf(it).receiveResult(forResult, Activity.RESULT_CANCELED, null) }
            return
        }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, forResult!!).setup()
        // Once set up, the management activity starts the browser on the authorisation page, whose
        // url is that intent's data.
        val page = shadowOf(management.get()).nextStartedActivity.data!!
        // Redirects are not followed so that the Location header, the app's redirect address with
        // the response, can be read directly.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).build()).execute().use { it.header("Location")!! }
        // Delivering the redirect as a new intent and resuming makes the activity finish with a
        // result, which MainActivity then receives for its original request.
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(management.get(), Uri.parse(redirect))).resume()
        val result = shadowOf(management.get())
        scenario.onActivity { shadowOf(it).receiveResult(forResult, result.resultCode, result.resultIntent) }
    }

    private fun awaitNavigationTo(basePath: String) = TestApp.awaitUntil {
        commands.any { it is NavigatorCommand.Navigate && it.destination.startsWith(basePath) }
    }

    @Test
    fun signingInOpensTheTabs() {
        browse(launchMain("labaz://authentication"))
        awaitNavigationTo(Destination.SectionDestination.basePath)
    }

    @Test
    fun cancellingTheSignInShowsOnboarding() {
        browse(launchMain("labaz://authentication"), cancel = true)
        awaitNavigationTo(Destination.MainDestination.basePath)
    }

    /** J04: a guest who signs in from the master screen's login sheet sees it close. */
    @Test
    fun signingInFromTheSheetClosesIt() {
        // No signIn comes before this launch, so the contest registration below runs as a guest.
        val scenario = launchMain("labaz://wallet")
        val master = TestApp.viewModel(MasterViewModel::class.java)
        val contest = TestApp.viewModel(OffersDraroRexViewModel::class.java, "contestId" to "c-festival")
        TestApp.awaitUntil { contest.contentStateFlow.value is ContentStatus.LoadedState }
        contest.onAction(DraroRexEvent.OnRegister)
        // A guest's registration is what opens the master's login sheet; bottomSheetState must
        // turn true first.
        TestApp.awaitUntil { master.bottomSheetState.value }

        // The app logs through Timber; the account cache says when it has fetched the account again.
        val logs = Collections.synchronizedList(mutableListOf<String>())
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
        }
        // The tree is planted only around the sign-in and uprooted in finally, so a failure does
        // not leave it collecting logs in later tests.
        Timber.plant(tree)
        try {
            master.onAction(MasterStateVariant.LogInClicked)
            browse(scenario)
            TestApp.awaitUntil { !master.bottomSheetState.value }
            // The contest reloads with the signed-in account, fetched again.
            TestApp.awaitUntil { logs.any { it.startsWith("Succeed refreshing cache to Details") } }
        } finally {
            Timber.uproot(tree)
        }
    }

    /** J36: logging out from the profile ends the session at the provider, clears it here and shows onboarding. */
    @Test
    fun loggingOutShowsOnboarding() {
        TestApp.signIn(urls)
        val scenario = launchMain("labaz://wallet")
        val account = TestApp.viewModel(AccountViewModel::class.java)
        TestApp.awaitUntil { account.uiState.value is ContentStatus.LoadedState }
        // OnRetry is the action that starts the logout here; AppAuth then opens the end-session
        // page, which browse plays like a sign-in.
        account.onAction(AccountAction.OnRetry)
        browse(scenario)
        awaitNavigationTo(Destination.MainDestination.basePath)
        // runBlocking waits for the suspend read; a null auth state means the local session was
        // cleared.
        assertNull(runBlocking { TestApp.singletonOf(AuthStateLocalDataSource::class.java).getAuthState() })
    }
}
