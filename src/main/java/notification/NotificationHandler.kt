package notification

/** The app's handler of bridged notifications, handed to the SDK through NotificationConfiguration. */
interface NotificationHandler
