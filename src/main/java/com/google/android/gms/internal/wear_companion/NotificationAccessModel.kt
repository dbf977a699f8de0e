package com.google.android.gms.internal.wear_companion

import androidx.activity.ComponentActivity

/**
 * One way of asking the user for notification access (the companion device manager's request or
 * the system's notification listener settings); its result goes to the listener's controller.
 */
interface NotificationAccessModel {
  fun setModelListener(listener: NotificationAccessListener)

  fun clearListener()

  /** Opens the request from [activity]. */
  fun launchAccessCheck(activity: ComponentActivity)

  /** The activity paused: the request's screen is showing. */
  fun markChangePending()

  /** The activity resumed: the request's screen was left, so its answer can be read. */
  fun refreshAccessState()
}

/** Hands a model's answer to the controller that asked. */
class NotificationAccessListener(val controller: NotificationAccessController)

/** The notification access controller's log tag. */
object NotificationAccessControllerUtil {
  private val tag = LogFlags.truncateTag("NotificationAccess").also { TagValidator.validateTag(it) }

  fun getLogTag(): String = tag
}

/** The system setting that lists the enabled notification listeners. */
object NotificationSettingsUtil {
  private val tag = LogFlags.truncateTag("NotificationSettings").also { TagValidator.validateTag(it) }

  fun getLogTag(): String = tag

  fun getEnabledListenersUri(): android.net.Uri =
    android.provider.Settings.Secure.getUriFor("enabled_notification_listeners")
}

/**
 * Follows the enabled notification listeners while the system's settings are open: once this
 * app's listener is on, it stops following and brings [activity] back, whose resume reads the
 * setting.
 */
class SettingsObserver(
  private val model: SettingsNotificationAccessModel,
  private val activity: androidx.activity.ComponentActivity,
) : android.database.ContentObserver(android.os.Handler(android.os.Looper.getMainLooper())) {
  override fun onChange(selfChange: Boolean) {
    if (model.isListenerEnabled) {
      activity.contentResolver.unregisterContentObserver(this)
      activity.startActivity(
        android.content.Intent(activity, activity.javaClass)
          .addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
      )
    }
  }
}
