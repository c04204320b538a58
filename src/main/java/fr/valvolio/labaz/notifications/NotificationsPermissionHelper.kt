package fr.valvolio.labaz.notifications

import android.Manifest
import android.os.Build
import permissions.PermissionManager
import javax.inject.Inject

class NotificationsPermissionHelper @Inject constructor(
  private val permissionManager: PermissionManager,
) {
  
  /**
   * Requests the POST_NOTIFICATIONS ([Manifest])
   */
  fun requestNotificationsPermission() {
    // POST_NOTIFICATIONS exists only from API 33, so older versions have nothing to request.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissionManager.requestPermission(Manifest.permission.POST_NOTIFICATIONS)
    }
  }
  
  /**
   * Checks the POST_NOTIFICATIONS ([Manifest])
   *
   * @return true if the permission is granted, false otherwise
   */
  fun hasNotificationsPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissionManager.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
    } else {
      // Older versions have no runtime permission, so this reports granted even if notifications
      // are turned off.
      true
    }
  
}
