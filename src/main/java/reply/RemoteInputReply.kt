package reply

/** A watch reply as the notification action handler reads it. */
typealias RemoteInputReply = NotificationReply
