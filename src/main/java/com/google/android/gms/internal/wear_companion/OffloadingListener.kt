package com.google.android.gms.internal.wear_companion

import offloading.NotificationParsedListener
import notification.ParsedNotification

/** Listener implementation for notifying the host of incoming notifications. */
internal class OffloadingListener(
    private val host: NotificationBridgeHost
) : NotificationParsedListener {
    override fun onNotificationParsed(notification: ParsedNotification) {
        // The parsed notification is dropped; the host is only told that a parse happened.
        host.notifyParsed()
    }
}
