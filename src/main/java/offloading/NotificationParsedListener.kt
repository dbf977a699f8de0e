package offloading

import notification.ParsedNotification

/** Told of each parsed notification that is offloaded instead of sent to the watch. */
interface NotificationParsedListener {
  fun onNotificationParsed(notification: ParsedNotification)
}
