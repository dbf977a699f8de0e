package reply

/** A reply typed on the watch for one remote input of a notification action. */
data class NotificationReply(val resultKey: String, val text: CharSequence)
