/*
 * Hosts the app's Compose UI and wires platform services to it. On creation it shows the splash
 * screen and builds a themed Scaffold around a navigation host driven by the view model's
 * navigation state. It then starts collecting the view model's update flows, hands login and
 * logout result-launcher factories to the authentication hub, requests permissions and fetches the
 * messaging token. Update info from the view model starts a flexible Play update, and an install
 * event shows a snackbar whose action is sent back to the view model. Deep links from new intents
 * go to the nav controller held by the composition.
 */
package fr.valvolio.labaz.features

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging.Logger
import app.theme.LabazTheme
import app.navigation5.AutoNavHost
import resources.R
import app.util.lifecycleKey
import fr.valvolio.labaz.features.NavDestination as MainAction
import authentication.AuthenticationHub
import permissions.PermissionManager

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    @Inject
    lateinit var authenticationHub: AuthenticationHub

    @Inject
    lateinit var customTabsIntent: CustomTabsIntent

    @Inject
    lateinit var permissionManager: PermissionManager


    private val viewModel by viewModels<MainViewModel>()


    companion object

    /**
     * Assigned only during composition, so the snackbar code can read it only after setContent has
     * composed; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var scaffoldState: ScaffoldState

    /**
     * Each flow gets its own coroutine so one collector never blocks the other; repeatOnLifecycle
     * keeps each collection running only while the lifecycle is at least CREATED.
     */
    private fun bindViewModel()  {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.updateInfo.collect { value: AppUpdateInfo ->
                    startUpdate(value)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.installEvent.collect {
                    showUpdateInstallationSnackbar()
                }
            }
        }
    }

    /**
     * Ties deep-link handling to the controller's time in composition: the listener is added on
     * entry and removed in onDispose, so a discarded controller stops receiving intents.
     */
    @Composable
    private fun deepLinkAwareNavHostController(): NavHostController {
        val navController: NavHostController = rememberNavController()
        DisposableEffect(navController) {
            val listener = Consumer<Intent> {
                navController.handleDeepLink(it)
            }
            addOnNewIntentListener(listener)
            onDispose {
                removeOnNewIntentListener(listener)
            }
        }
        return navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splashscreen library requires this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)
        setContent {
            val navHostController = deepLinkAwareNavHostController()
            LabazTheme {
                // rememberScaffoldState returns the same instance across recompositions, so
                // reassigning the field here keeps it pointing at the live state.
                scaffoldState = rememberScaffoldState()
                Scaffold(scaffoldState = scaffoldState) { contentPadding ->
                    AutoNavHost(
                        startDestination = "topleveldestinations",
                        navigationFlow = viewModel.navigationState,
                        modifier = Modifier.padding(contentPadding),
                        navController = navHostController,
                        customTabsIntent = customTabsIntent,
                        builder = { addTopLevelDestinations() },
                    )
                }
            }
        }
        bindViewModel()
        // registerForActivityResult may only be called before the activity reaches STARTED, so
        // these factories work only if the hub invokes them during onCreate.
        authenticationHub.install(
            provideLogInLauncher = { callback ->
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
            },
            provideLogOutLauncher = { callback ->
                registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
            }
        )
        permissionManager.request(
            activity = this,
            onGranted = {

            },
            onDenied = {

            }
        )
        requestFcmToken()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Deep-link routing relies on super.onNewIntent, which dispatches the intent to the
        // listeners added in deepLinkAwareNavHostController; this override only adds a trace log.
        logger.logTrace(lifecycleKey(), "onNewIntent (intent=$intent)")
    }

    private fun requestFcmToken() {
        // The token arrives asynchronously, and both outcomes are handled in the completion
        // listener.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                // A failed task that carries no exception is ignored without logging.
                val exception = it.exception ?: return@addOnCompleteListener

                logger.logWarnWithCause(
                    tag = "Notifications",
                    throwable = exception,
                    message = "Token could not be found.",
                )

                // Recorded as a non-fatal report; the app continues without a token.
                Firebase.crashlytics.recordException(exception)

                return@addOnCompleteListener
            } else {
                val token: String = it.result

                logger.logAlert(
                    tag = "Notifications",
                    message = "Token: $token",
                )

                return@addOnCompleteListener
            }
        }
    }

    /**
     * Runs in a coroutine because showSnackbar suspends until the snackbar is dismissed or its
     * action is tapped. With an Indefinite duration, it stays visible until one of those happens.
     */
    private fun showUpdateInstallationSnackbar() {
        lifecycleScope.launch {
            val messageText = getString(R.string.in_app_update_downloaded)
            val actionText = getString(R.string.restart_app)
            val snackbarResult = scaffoldState.snackbarHostState.showSnackbar(
                messageText,
                actionText,
                SnackbarDuration.Indefinite
            )
            // Only a tap on the restart action reaches the view model; a dismissal does nothing.
            if (snackbarResult == SnackbarResult.ActionPerformed) {
                viewModel.onAction(MainAction.EmptyDestination)
            }
        }
    }

    /**
     * A FLEXIBLE update downloads in the background while the app stays usable, unlike an
     * immediate update that blocks the UI.
     */
    private fun startUpdate(value: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            /* appUpdateInfo = */ value,
            /* appUpdateType = */ AppUpdateType.FLEXIBLE,
            /* activity = */ this,
            /* requestCode = */ 1995,
        )
    }
}
