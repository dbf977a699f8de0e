package notification

import model.ContentIntent

/** A posted notification as the bridge parsed it. */
interface ParsedNotification {
  val id: Int
  val packageName: String
  val appName: String?
  val isWorkProfile: Boolean
  val style: NotificationStyle
  val contentIntent: ContentIntent?
}
