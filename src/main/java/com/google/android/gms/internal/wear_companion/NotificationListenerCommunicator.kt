package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService

/**
 * Communicates with the system through the [CompanionNotificationListenerService] instance.
 */
internal class NotificationListenerCommunicator : NotificationLookup {

  companion object {

    /**
     * The tag is truncated and then checked once, when the companion object is initialised.
     */
    private val TAG = LogFlags.truncateTag("NLSCommunicator").also { TagValidator.validateTag(it) }
  }

  /**
   * Returns the active notification with a given key, from the NotificationListenerService
   * binder interface.
   *
   * If the [CompanionNotificationListenerService] cannot be reached through the binder interface,
   * returns null.
   */
  override fun getActiveNotification(key: String): StatusBarNotification? =
    CompanionNotificationListenerService.instance?.getActiveNotifications(arrayOf(key))?.getOrNull(0)

  /**
   * Cancels a notification with the given key.
   *
   * If the [CompanionNotificationListenerService] cannot be reached through the binder interface,
   * returns [SuccessOrFailure.FAILURE]. Otherwise, returns [SuccessOrFailure.SUCCESS].
   */
  override fun cancelNotification(key: String): SuccessOrFailure =
    CompanionNotificationListenerService.instance
      ?.cancelNotification(key)
      ?.let { SuccessOrFailure.SUCCESS }
      ?: SuccessOrFailure.FAILURE

  /**
   * Requests the given listener hints from the notification listener.
   *
   * If the [CompanionNotificationListenerService] cannot be reached through the binder interface,
   * or the notification permission is missing, returns [SuccessOrFailure.FAILURE].
   * Otherwise, returns [SuccessOrFailure.SUCCESS].
   */
  override fun requestListenerHints(hints: Int): SuccessOrFailure =
    try {
      // Request no hints before requesting others.
      CompanionNotificationListenerService.instance?.requestListenerHints(0)
      // The instance is looked up again here. If it is gone by now, the result is FAILURE even
      // though hints may already have been reset to 0.
      CompanionNotificationListenerService.instance?.let {
        it.requestListenerHints(hints)
        // SUCCESS only means the request was sent. The hints actually applied are not read back
        // here.
        SuccessOrFailure.SUCCESS
      } ?: SuccessOrFailure.FAILURE
    } catch (exception: SecurityException) {
      // A SecurityException from either request, including the reset to 0, ends up here and
      // becomes FAILURE.
      val tag = TAG
      // Messages are logged in chunks that fit into a single log entry.
      if (Log.isLoggable(tag, Log.ERROR)) {
        "Missing notification permission"
          .chunked(4064 - tag.length)
          .forEach { Log.e(tag, it, exception) }
      }
      SuccessOrFailure.FAILURE
    }

  /**
   * Returns current listener hints this class is configured with.
   *
   * If the [CompanionNotificationListenerService] cannot be reached through the binder interface,
   * returns null.
   *
   * @see requestListenerHints
   */
  override fun getCurrentListenerHints(): Int? =
    CompanionNotificationListenerService.instance?.currentListenerHints

  /**
   * An unreachable service gives an empty array rather than null, so callers cannot tell it apart
   * from having no active notifications.
   */
  override fun getActiveNotifications(): Array<StatusBarNotification> =
    CompanionNotificationListenerService.instance?.activeNotifications ?: emptyArray()
}
