/*
 * Checks for in-app updates through the Play Core AppUpdateManager and exposes the results as
 * shared flows for the UI. Construction registers an install-state listener and queries the update
 * info. An available update is emitted on updateInfo. A finished download is emitted on
 * installEvent, by either the listener or the first query. An EmptyDestination action starts the
 * install step, and onCleared unregisters the listener, so the listener lives exactly as long as
 * the view model.
 */
package fr.valvolio.labaz.features

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.logging.Logger
import app.navigation6.NavigatorCommand
import app.tasks.awaitCompleteUpdate
import app.util.inAppUpdateKey
import app.viewmodel.BaseViewModel

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(savedStateHandle: SavedStateHandle,
                    logger: Logger,
                    navigator: DestinationNavigator,
                    private val appUpdateManager: AppUpdateManager) :
    BaseViewModel<NavDestination>(logger, savedStateHandle) {

  /**
   * Without replay, an update info emitted before any collector subscribes is dropped.
   */
  private val updateInfoEvents = MutableSharedFlow<AppUpdateInfo>()
  val updateInfo: SharedFlow<AppUpdateInfo> = updateInfoEvents.asSharedFlow()

  val navigationState: SharedFlow<NavigatorCommand> = navigator.commandFlow

  private val installEvents = MutableSharedFlow<NavEvent>()
  internal val installEvent = installEvents.asSharedFlow()

  /**
   * Only the DOWNLOADED status is acted on; the emit runs in a coroutine because the callback
   * itself cannot suspend.
   */
  private val installUpdateStateListener = InstallStateUpdatedListener { state ->
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      logger.logAlert(this.inAppUpdateKey(), "Update downloaded.")
      viewModelScope.launch {
        installEvents.emit(NavEvent.Idle)
      }
    }
  }

  init {
    checkInAppUpdate()
  }

  private fun checkInAppUpdate() {
    logger.logAlert(this.inAppUpdateKey(), "Check update availability.")
    appUpdateManager.registerListener(installUpdateStateListener)
    // The query also checks for an update that was already downloaded, which covers a download
    // finished before the listener was registered.
    appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
      if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
        viewModelScope.launch {
          installEvents.emit(NavEvent.Idle)
        }
      }

      // A developer-triggered update already in progress also counts as available and is emitted
      // to collectors.
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ||
          appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
        val versionCode = appUpdateInfo.availableVersionCode()

        logger.logAlert(this.inAppUpdateKey(), "Update available (versionCode: $versionCode)")

        viewModelScope.launch {
          updateInfoEvents.emit(appUpdateInfo)
        }
      } else {
        logger.logAlert(this.inAppUpdateKey(), "No update available.")
      }
    }.addOnFailureListener { ex ->
      onUpdateCheckFailure(ex)
    }
  }

  private fun onUpdateCheckFailure(exception: Exception) {
    logger.logWarnWithCause(this.inAppUpdateKey(), exception)
  }

  private fun installUpdate() {
    viewModelScope.launch {
      logger.logAlert(this.inAppUpdateKey(), "Update install starts.")
      appUpdateManager.awaitCompleteUpdate()
    }
  }

  /**
   * The listener is removed before the superclass call, so the manager stops holding a callback
   * into the cleared view model.
   */
  override fun onCleared() {
    appUpdateManager.unregisterListener(installUpdateStateListener)
    super.onCleared()
  }

  /**
   * Every action other than EmptyDestination is ignored.
   */
  override fun onAction(action: NavDestination) {
    if (action == NavDestination.EmptyDestination) {
      installUpdate()
    }
  }
}
