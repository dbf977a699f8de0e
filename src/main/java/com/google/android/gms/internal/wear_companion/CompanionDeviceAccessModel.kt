/*
 * Requests notification-listener access through the Companion Device Manager wrapper and reports
 * the outcome to the listener's controller. If there are no associations, launchAccessCheck hands
 * off to the fallback model at once. Otherwise it sends the request and schedules a fallback on
 * the main thread after 250 ms. A pause after launch cancels that fallback and marks a change
 * pending, and the next resume reads the access state and finishes the request. Both flags are
 * shared across these calls, so markChangePending does nothing unless launchAccessCheck ran first.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService

/** Manages Companion Device Manager access checks. */
@TargetApi(Build.VERSION_CODES.O)
class CompanionDeviceAccessModel(
  appContext: Context,
  private val companionDeviceManagerWrapper: CompanionDeviceManagerWrapper,
) : NotificationAccessModel {

  /**
   * Set only by a pause that follows a launch; it is read and cleared on the next resume.
   */
  private var changePending = false
  private var modelListener: NotificationAccessListener? = null
  private var settingsLaunched = false
  private val notificationListenerComponent =
    ComponentName(appContext, CompanionNotificationListenerService::class.java)

  private val mainHandler = Handler(Looper.getMainLooper())
  private val accessCheckTask: Runnable =
    Runnable {
      // With no listener attached, for example after clearListener, the timeout does nothing.
      val listener: NotificationAccessListener = modelListener ?: return@Runnable

      listener.controller.useFallbackModel()
    }

  override fun clearListener() {
    this.modelListener = null
  }

  override fun markChangePending() {
    if (settingsLaunched) {
      changePending = true
      // The activity was paused, so the delayed fallback is no longer needed.
      mainHandler.removeCallbacks(accessCheckTask)
    }
  }

  override fun refreshAccessState() {
    if (changePending) {
      modelListener?.let { listener ->
        val granted: Boolean =
          companionDeviceManagerWrapper.getNotificationAccess(notificationListenerComponent) ==
            CdmAvailability.TRUE
        listener.controller.finishAccessRequest(granted)
      }
      settingsLaunched = false
      changePending = false
    }
  }

  override fun launchAccessCheck(activity: ComponentActivity) {
    if (!companionDeviceManagerWrapper.hasAssociations()) {
      useFallbackModel()
      return
    }
    settingsLaunched = true
    companionDeviceManagerWrapper.requestNotificationAccessFor(notificationListenerComponent)

    // If nothing has happened 250 ms after launching the CDM request, fall back to the System
    // Settings.
    mainHandler.postDelayed(accessCheckTask, ACCESS_CHECK_DELAY_MS)
  }

  override fun setModelListener(listener: NotificationAccessListener) {
    this.modelListener = listener
  }

  private companion object {
    private const val ACCESS_CHECK_DELAY_MS = 250L
  }

  private fun useFallbackModel() {
    modelListener?.controller?.useFallbackModel()
  }
}
