/*
 * Enables or disables the notification listener component and reports the outcome to a StateStore.
 * Each attempt writes the component setting and then reads back isListenerEnabled. A mismatch or a
 * RuntimeException counts as a failed attempt and is handed to retryWithBackoff. On success the
 * manager refreshes its enabled state. On failure an error is logged. In both cases the callback
 * receives SUCCESS or FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CoroutineScope
import result.Result2

internal class ToggleNotificationListenerLambda internal constructor(
  private val enable: Boolean,
  private val callback: StateStore,
  private val manager: NotificationListenerModelImpl
) {
  suspend fun invoke(scope: CoroutineScope) {
    // DONT_KILL_APP keeps the process alive. SYNCHRONOUS, which exists only from API 30, commits
    // the change before the call returns, so the read-back sees it.
    val base = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      PackageManager.DONT_KILL_APP
    } else {
      PackageManager.DONT_KILL_APP or PackageManager.SYNCHRONOUS
    }

    val newState = if (enable) {
      PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    } else {
      PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    val tag = NotificationListenerModelImpl.TAG
    val result =
      retryWithBackoff(
        tag,
        NotificationListenerModelImpl.shortDuration.inWholeMilliseconds,
        NotificationListenerModelImpl.longDuration.inWholeMilliseconds,
        2.0
      ) {
        // The block returns failures as Result2 values instead of throwing, so retryWithBackoff
        // can decide whether to try again.
        return@retryWithBackoff try {
          manager.packageManager.setComponentEnabledSetting(manager.componentName, newState, base)
          // Reading the state back catches a write that returned without effect.
          if (manager.isListenerEnabled() != enable) {
            Result2.failure(IllegalStateException("Setting did not change"))
          } else {
            Result2.success(Unit)
          }
        } catch (e: RuntimeException) {
          Result2.failure(e)
        }
      }

    // The message is split into chunks of 4064 minus the tag length, so each log entry stays under
    // the logger's size limit.
    result.fold(onSuccess = { manager.refreshEnabled() }, onFailure = { e ->
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Could not ${if (enable) "enable" else "disable"} notification listener.".chunked(
          4064 - tag.length
        ).forEach { line -> Log.e(tag, line, e) }
      }
    })

    callback.setValue(
      when {
        result.isSuccess -> SuccessOrFailure.SUCCESS
        else -> SuccessOrFailure.FAILURE
      }
    )
  }
}
