package app.style

import dump.DumpProvider
import notification.NotificationHandler

/**
 * Configuration for Notification bridging.
 *
 * @param notificationHandler Handler for phone notifications. It is not retained;
 *   [notificationHandler] always stays null.
 * @param optimizeNotificationImages When enabled, image resolution in notifications will be
 *   reduced. Default is false.
 * @param dumpProvider a [DumpProvider] for exposing SDK data.
 */
open class NotificationConfiguration
/**
 * Java callers get overloads taking zero to three arguments; omitted trailing ones use the Kotlin
 * defaults shown.
 */
@JvmOverloads
constructor(
  notificationHandler: NotificationHandler? = null,
  val optimizeNotificationImages: Boolean = false,
  val dumpProvider: DumpProvider? = null,
) {
  var notificationHandler: NotificationHandler? = null
    private set
}
