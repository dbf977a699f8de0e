/*
 * Runnable that reads the host bridge's active notifications and stores that array in its result
 * stream.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

internal class GetActiveNotificationsTask(
    private val resultStream: StateStore<Array<StatusBarNotification>>,
    private val host: NotificationBridgeHost
) : Runnable {
    override fun run() {
        resultStream.setValue(host.bridge.activeNotifications)
    }
}
