/*
 * Runnable that cancels one notification by key through the host's bridge and stores the bridge's
 * own SuccessOrFailure in the stream.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class CancelNotificationTask(
    private val resultStream: StateStore<SuccessOrFailure>,
    private val host: NotificationBridgeHost,
    private val key: String
) : Runnable {
    override fun run() {
        resultStream.setValue(host.bridge.cancelNotification(key))
    }
}
