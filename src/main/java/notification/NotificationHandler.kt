package notification

/** The app's handler of bridged notifications, attached to the notification bridge. */
interface NotificationHandler
