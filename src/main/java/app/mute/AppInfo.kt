package app.mute

/** An app as the notification filtering model hands it around. */
typealias AppInfo = App
