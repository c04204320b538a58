package testing

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import app.auth.data.AuthStateLocalDataSource
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.net.ServerSocket

/**
 * The tests run the app as Android and Hilt build it: view models come out of the app's
 * own Hilt graph, and the graph talks to the stand-ins in stubs/.
 */
object TestApp {
    /**
     * The app reads the stand-ins' addresses once per class loader, so they always listen on the
     * one port chosen for this JVM.
     */
    fun startStubs(): StubServers.Urls {
        // Android always has a default handler for uncaught exceptions; Crashlytics hands them on to
        // it, and ends the process when there is none (a plain JVM has none).
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread"); error.printStackTrace() }
        }
        val port = System.getProperty("labaz.test.port")?.toInt()
            ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("labaz.test.port", "$it") }
        return StubServers.start(port).also { StubServers.setSystemProperties(it) }
    }

    private val singleton get() =
        (ApplicationProvider.getApplicationContext<Application>() as GeneratedComponentManager<*>).generatedComponent()

    /** A singleton of the app's Hilt graph, read from the provider field Dagger names after its type. */
    fun <T> singletonOf(type: Class<T>): T {
        val name = type.simpleName.replaceFirstChar(Char::lowercaseChar) + "Provider"
        val field = singleton.javaClass.declaredFields.first { it.name == name }.apply { isAccessible = true }
        return type.cast((field.get(singleton) as javax.inject.Provider<*>).get())
    }

    /** Hands [value] to whatever the graph injects with its singleton of [type] from now on. */
    fun <T : Any> replaceSingleton(type: Class<T>, value: T) {
        val name = "provide${type.simpleName}Provider"
        singleton.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(singleton, dagger.internal.InstanceFactory.create(value))
    }

    /**
     * Starts Firebase as Android does for the app's own start, which Robolectric leaves out: the
     * manifest's FirebaseInitProvider, and Firebase's session service bound (it takes the messages
     * and drops them).
     */
    fun startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "fr.valvolio.labaz.firebaseinitprovider")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
    }

    /** Builds the view model as hiltViewModel() does, with the navigation arguments in its saved state. */
    fun <T : ViewModel> viewModel(type: Class<T>, vararg arguments: Pair<String, Any?>): T {
        // The manifest's FirebaseInitProvider, which Robolectric does not start: navigation logs to Crashlytics.
        ApplicationProvider.getApplicationContext<Application>().let { if (FirebaseApp.getApps(it).isEmpty()) FirebaseApp.initializeApp(it) }
        val holder = SavedStateHandleHolder::class.java.getDeclaredConstructor(androidx.lifecycle.viewmodel.CreationExtras::class.java)
            .apply { isAccessible = true }.newInstance(MutableCreationExtras())
        val retainedBuilder = singleton.javaClass.getMethod("retainedComponentBuilder")
            .apply { isAccessible = true }.invoke(singleton) as ActivityRetainedComponentBuilder
        val retained = retainedBuilder.savedStateHandleHolder(holder).build()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val activityComponent = (retained as ActivityComponentManager.ActivityComponentBuilderEntryPoint)
            .activityComponentBuilder().activity(activity).build()
        val builder = activityComponent.javaClass.getMethod("getViewModelComponentBuilder")
            .apply { isAccessible = true }.invoke(activityComponent) as ViewModelComponentBuilder
        val component = builder.savedStateHandle(SavedStateHandle(mapOf(*arguments)))
            .viewModelLifecycle(RetainedLifecycleImpl()).build()
        return type.cast((component as HiltViewModelFactory.ViewModelFactoriesEntryPoint).hiltViewModelMap[type]!!.get())
    }

    /** Signs the seed's user in at the stand-in, stores its tokens as the app's auth state and returns the access token. */
    fun signIn(urls: StubServers.Urls): String = runBlocking {
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val callback = "app://cb"
        val code = http.newCall(Request.Builder().url("${urls.authDiscovery}authorize?response_type=code&client_id=t&redirect_uri=$callback").build())
            .execute().use { it.header("Location")!!.substringAfter("code=").substringBefore('&') }
        val form = FormBody.Builder().add("grant_type", "authorization_code").add("client_id", "t")
            .add("redirect_uri", callback).add("code", code).build()
        val token = http.newCall(Request.Builder().url("${urls.authDiscovery}token").post(form).build())
            .execute().use { it.body!!.string() }
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]+)\"").find(token)!!.groupValues[1]
        singletonOf(AuthStateLocalDataSource::class.java).setAuthState(authState(urls.authDiscovery, field("access_token"), field("refresh_token")))
        field("access_token")
    }

    private fun authState(issuer: String, token: String, refreshToken: String): AuthState {
        val configuration = AuthorizationServiceConfiguration(
            android.net.Uri.parse("${issuer}authorize"), android.net.Uri.parse("${issuer}token"), null,
            android.net.Uri.parse("${issuer}logout"),
        )
        val request = net.openid.appauth.AuthorizationRequest.Builder(
            configuration, "t", net.openid.appauth.ResponseTypeValues.CODE, android.net.Uri.parse("app://cb")
        ).build()
        val authorization = net.openid.appauth.AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val tokens = TokenResponse.Builder(authorization.createTokenExchangeRequest())
            .setTokenType("Bearer").setAccessToken(token).setRefreshToken(refreshToken)
            .setAccessTokenExpirationTime(System.currentTimeMillis() + 3_600_000).build()
        return AuthState(authorization, tokens, null)
    }

    /** Runs the main looper until the condition holds, while the app's I/O runs on its own threads. */
    fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }
}
