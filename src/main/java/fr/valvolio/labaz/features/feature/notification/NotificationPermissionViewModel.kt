/*
 * Passes the logger and saved state straight to BaseViewModel with Any as its type argument,
 * adding nothing.
 */
package fr.valvolio.labaz.features.feature.notification

import androidx.lifecycle.SavedStateHandle
import app.logging.Logger
import app.viewmodel.BaseViewModel

class NotificationPermissionViewModel(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Any>(logger, savedStateHandle)
