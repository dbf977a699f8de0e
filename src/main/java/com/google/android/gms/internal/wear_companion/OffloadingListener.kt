package com.google.android.gms.internal.wear_companion

import offloading.NotificationParsedListener
import notification.ParsedNotification

/** Listener implementation for notifying the host of incoming notifications. */
internal class OffloadingListener(
    private val host: NotificationBridgeHost
) : NotificationParsedListener {
    override fun onNotificationParsed(notification: ParsedNotification) {
        host.notifyParsed(notification)
    }
}
