/*
 * Requests notification-listener access by opening the system notification-listener settings and
 * then checking the secure setting directly. launchAccessCheck marks the model as launched,
 * registers a SettingsObserver on the enabled-listeners URI, shows a toast naming the app and
 * starts the settings activity. A pause after that marks a change pending, and the following
 * resume reports isListenerEnabled to the controller and resets both flags. Pauses before a launch
 * are ignored.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.text.HtmlCompat
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService
import resources.StringResources

/** Manages settings change checks. */
class SettingsNotificationAccessModel(
  private val appContext: Context,
  private val appsModel: AppsModel,
) : NotificationAccessModel {

  private var settingsChangePending = false
  private var modelListener: NotificationAccessListener? = null
  private var settingsLaunched = false
  /**
   * True only if the listener service's flattened component name exactly matches one entry of the
   * colon-separated setting; for example, "p/.A:q/.B" splits into two entries. A null setting
   * counts as not enabled.
   */
  val isListenerEnabled: Boolean
    get() {
      val componentName =
        ComponentName(appContext, CompanionNotificationListenerService::class.java)
      val enabledNotificationListeners: String? =
        Settings.Secure.getString(appContext.contentResolver, "enabled_notification_listeners")
      if (enabledNotificationListeners == null) {
        val tag = NotificationSettingsUtil.getLogTag()
        if (Log.isLoggable(tag, Log.WARN)) {
          // Splits the message so that each part fits into one logcat entry.
          for (line in
            "Settings string for enabled_notification_listeners was null.".chunked(4064 - tag.length)) {
            Log.w(tag, line)
          }
        }
        return false
      }

      val listeners = enabledNotificationListeners.split(":")
      return listeners.any { it == componentName.flattenToString() }
    }

  override fun clearListener() {
    this.modelListener = null
  }

  override fun markChangePending() {
    if (settingsLaunched) {
      settingsChangePending = true
    }
  }

  override fun refreshAccessState() {
    if (settingsChangePending) {
      modelListener?.controller?.finishAccessRequest(isListenerEnabled)
      settingsLaunched = false
      settingsChangePending = false
    }
  }

  override fun launchAccessCheck(activity: ComponentActivity) {
    settingsLaunched = true
    val packageName: String = activity.packageName
    // Uses the fallback-name string resource when the apps model returns no label.
    val appName: String = appsModel.getAppLabel(packageName, null) ?: activity.getString(StringResources.wcl_notification_access_fallback_name)
    val settingChangeObserver = SettingsObserver(this, activity)
    activity.contentResolver.registerContentObserver(
      NotificationSettingsUtil.getEnabledListenersUri(),
      false,
      settingChangeObserver,
    )
    Toast.makeText(
        activity.applicationContext,
        HtmlCompat.fromHtml(
          activity.getString(StringResources.wcl_enable_notifications, appName),
          HtmlCompat.FROM_HTML_MODE_COMPACT,
        ),
        Toast.LENGTH_LONG,
      )
      .show()

    // Request code 1 is passed, but this model reads the outcome on resume through its flags and
    // isListenerEnabled rather than from the activity result.
    activity.startActivityForResult(
      Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS),
      1,
    )
  }

  override fun setModelListener(listener: NotificationAccessListener) {
    this.modelListener = listener
  }
}
