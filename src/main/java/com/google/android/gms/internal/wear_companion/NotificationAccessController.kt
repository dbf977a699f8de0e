/*
 * Drives one notification-access opt-in. requestOptIn installs a callback on the activity
 * registrar and returns a single backed by a fresh null-valued store. When the callback receives
 * an activity, it picks the CDM model if associations exist and the settings model otherwise,
 * observes the activity's lifecycle and launches that model's check. The model reports back
 * through the shared listener. It either switches to the settings model through useFallbackModel
 * or publishes the result through finishAccessRequest, which also finishes the activity.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.activity.result.ActivityResultRegistry

/** Manages notification access. */
class NotificationAccessController(
  private val appContext: Context,
  private val companionDeviceManagerWrapper: CompanionDeviceManagerWrapper,
  appsModel: AppsModel,
  private val invisibleActivityProvider: ActivityRegistrar,
) : WifiSyncManager {

  /**
   * Assigned in requestOptIn; because the property is lateinit, calling finishAccessRequest before
   * that throws.
   */
  lateinit var accessGrantedStreamSource: StateStore<Boolean>
  private val settingsModel = SettingsNotificationAccessModel(appContext, appsModel)
  private val companionDeviceModel =
    CompanionDeviceAccessModel(appContext, companionDeviceManagerWrapper)

  private var componentActivity: ComponentActivity? = null
  private val modelListener = NotificationAccessListener(this)
  private val lifecycleObserver: DefaultLifecycleObserver = NotificationAccessLifecycleObserver(this)

  lateinit var notificationAccessRequestModel: NotificationAccessModel

  /**
   * Teardown runs in this order: publish the result, detach the lifecycle observer, finish and
   * drop the activity, then detach the model's listener so that later model callbacks find no
   * listener.
   */
  fun finishAccessRequest(hasAccess: Boolean) {
    accessGrantedStreamSource.setValue(hasAccess)
    componentActivity?.lifecycle?.removeObserver(lifecycleObserver)
    componentActivity?.finish()
    componentActivity = null
    notificationAccessRequestModel.clearListener()
  }

  fun useFallbackModel() {
    val tag = NotificationAccessControllerUtil.getLogTag()
    if (Log.isLoggable(tag, Log.WARN)) {
      // Splits the message so that each part fits into one logcat entry.
      for (line in "Fallback model required.".chunked(4064 - tag.length)) {
        Log.w(tag, line)
      }
    }
    // Detaching the old model first stops its pending timeout or resume check from reaching this
    // controller. The check is relaunched only if an activity is still held.
    notificationAccessRequestModel.clearListener()
    notificationAccessRequestModel = settingsModel
    notificationAccessRequestModel.setModelListener(modelListener)

    componentActivity?.let { activity -> notificationAccessRequestModel.launchAccessCheck(activity) }
  }

  override fun requestOptIn(): CurrentValueSingle<Boolean?> {
    invisibleActivityProvider.setCallback { activity: ComponentActivity, _: ActivityResultRegistry ->
      componentActivity = activity

      notificationAccessRequestModel =
        if (companionDeviceManagerWrapper.hasAssociations()) {
          companionDeviceModel
        } else {
          settingsModel
        }

      activity.lifecycle.addObserver(lifecycleObserver)
      notificationAccessRequestModel.setModelListener(modelListener)
      notificationAccessRequestModel.launchAccessCheck(activity)
    }

    accessGrantedStreamSource = StateStore(null)
    return accessGrantedStreamSource.toSingle()
  }

  /**
   * Always reads the system setting through the settings model, whichever model handled the last
   * request.
   */
  override fun isWifiSyncOptedIn(): Boolean =
    settingsModel.isListenerEnabled
}
