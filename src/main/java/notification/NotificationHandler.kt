package notification

import offloading.NotificationParsedListener

/**
 * The app's handler of bridged notifications, handed to the SDK through NotificationConfiguration:
 * it is told of each parsed notification that is offloaded to it instead of sent to the watch.
 */
interface NotificationHandler : NotificationParsedListener
