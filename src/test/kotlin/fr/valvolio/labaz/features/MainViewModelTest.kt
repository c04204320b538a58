package fr.valvolio.labaz.features

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.logging2.TimberLogger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import testing.TestApp

/**
 * J40: an update the store offers is handed to the activity to start its flow; once downloaded, the
 * activity is told to show its snackbar, whose action completes the update. Play's own fake manager
 * stands in for the store. The activity starts the update as a download in the background.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    companion object {
        @BeforeClass @JvmStatic
        fun start() { TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun availableUpdateIsOfferedAndDownloadedOneIsCompletedOnRestart() {
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        store.setUpdateAvailable(56)
        val model = MainViewModel(SavedStateHandle(), TimberLogger(), DestinationNavigator(), store)
        val offered = mutableListOf<AppUpdateInfo>()
        var downloaded = 0
        CoroutineScope(Dispatchers.Main.immediate).launch { model.updateInfo.collect { offered += it } }
        CoroutineScope(Dispatchers.Main.immediate).launch { model.installEvent.collect { downloaded++ } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(56, offered.single().availableVersionCode())

        // The store only reports downloads of flexible updates, which the user accepts in its own flow.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertTrue(store.startUpdateFlowForResult(offered.single(), AppUpdateType.FLEXIBLE, activity, 1995))
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloaded)

        model.onAction(NavDestination.EmptyDestination)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun activityStartsTheOfferedUpdateAsAFlexibleDownload() {
        TestApp.startFirebase()
        val store = FakeAppUpdateManager(ApplicationProvider.getApplicationContext())
        store.setUpdateAvailable(56)
        TestApp.replaceSingleton(AppUpdateManager::class.java, store)

        ActivityScenario.launch(MainActivity::class.java)
        TestApp.awaitUntil { store.isConfirmationDialogVisible }

        assertFalse(store.isImmediateFlowVisible)
    }
}
