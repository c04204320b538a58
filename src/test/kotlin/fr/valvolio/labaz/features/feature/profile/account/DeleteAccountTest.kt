/*
 * Checks the whole account deletion flow against the stub servers. Before sign-in, the test
 * installs a browser activity and a launcher on AuthenticationHub that plays the browser's part.
 * The launcher requests the end-session page itself, then returns an OK result on the main thread.
 * The test then confirms deletion on the account view model and waits until the dialog is closed
 * and the local session is no longer authenticated. Last, it calls GET me with the token kept from
 * sign-in and expects 401.
 */
package fr.valvolio.labaz.features.feature.profile.account

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.auth.data.AuthStateLocalDataSource
import authentication.AuthenticationHub
import testing.TestApp
import testing.TestApp.awaitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import uimodel.ContentStatus

/**
 * J35: confirming the deletion ends the session at the provider, then deletes the account at the
 * back end with the access token kept, so that the back end no longer knows the account.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    /**
     * Stub servers start once for the class and stop after it.
     */
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    /** The end session goes through a browser: one is installed, and it opens the stand-in's end-session page. */
    private fun installBrowserAndHub() {
        // The package manager is shadowed, so the browser exists only inside this test's
        // Robolectric environment.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        val packages = shadowOf(app.packageManager)
        @Suppress("DEPRECATION")
        packages.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            // The package info carries a signature array, so code that reads the browser package's
            // signatures finds one.
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        packages.addActivityIfNotPresent(browser)
        // The activity answers VIEW intents for http and https in the browsable and default
        // categories, so it resolves as a browser for web links.
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http"); addDataScheme("https")
        })
        // This request is used only to build the end-session response handed back to the callback.
        val endSession = EndSessionRequest.Builder(
            AuthorizationServiceConfiguration(Uri.parse("${urls.authDiscovery}authorize"), Uri.parse("${urls.authDiscovery}token"))
        ).build()
        // Plays the browser's part: instead of starting an activity, it handles the launch intent
        // itself and reports an activity result.
        fun launcher(callback: ActivityResultCallback<ActivityResult>) = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                // The browser comes back a moment later, once the app waits for its answer.
                Thread {
                    // The end-session page is the data of the intent stored under the authIntent
                    // extra; the !! fails if that extra is absent.
                    val page = input.getParcelableExtra("authIntent", Intent::class.java)!!.data.toString()
                    // Redirects are not followed, so the server receives the end-session call, but
                    // the redirect back to the app is never fetched.
                    OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page).build()).execute().close()
                    // The 500 ms wait lets the result arrive after the app has started waiting for
                    // it, as the comment above states.
                    Thread.sleep(500)
                    // The result is posted to the main looper, so the callback runs on the main
                    // thread.
                    Handler(Looper.getMainLooper()).post {
                        // An OK result carrying an end-session response tells the app that the
                        // session ended at the provider.
                        callback.onActivityResult(ActivityResult(Activity.RESULT_OK, EndSessionResponse.Builder(endSession).build().toIntent()))
                    }
                }.start()
            }
            // There is nothing to release, since no real activity is registered.
            override fun unregister() = Unit
            override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        }
        // The same launcher factory is handed to both parameters of install.
        TestApp.singletonOf(AuthenticationHub::class.java).install(::launcher, ::launcher)
    }

    @Test
    fun confirmedDeletionEndsTheSession() {
        // The browser and launcher must be in place before the deletion starts the end session.
        installBrowserAndHub()
        // The access token is kept to check afterwards that the back end rejects it.
        val token = TestApp.signIn(urls)
        val model = TestApp.viewModel(AccountViewModel::class.java)
        awaitUntil { model.uiState.value is ContentStatus.LoadedState }

        // OnSave is sent before OnDelete, and the test relies on this pair, in this order, to
        // reach the deletion.
        model.onAction(AccountAction.OnSave)
        model.onAction(AccountAction.OnDelete)
        val session = TestApp.singletonOf(AuthStateLocalDataSource::class.java)
        // Both conditions must hold: the dialog closed and the stored session reporting
        // unauthenticated, read once with first() on each poll.
        awaitUntil { !model.showDeleteDialog.value && !runBlocking { session.isAuthenticated().first() } }

        assertFalse(model.deleteError.value)
        val me = Request.Builder().url("${urls.api}me").header("Authorization", "Bearer $token").build()
        // A 401 with the kept token means the back end no longer accepts the deleted account.
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }
}
