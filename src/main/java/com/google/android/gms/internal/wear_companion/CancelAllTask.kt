/*
 * Runnable that cancels all notifications through the running listener service instance and writes
 * the outcome to its result stream; when no instance exists it writes FAILURE.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService

internal class CancelAllTask(
    private val resultStream: StateStore<SuccessOrFailure>,
    private val host: NotificationBridgeHost,

) : Runnable {
    override fun run() {
        val instance = CompanionNotificationListenerService.instance
        // SUCCESS is reported as soon as the cancel call returns.
        val result = instance?.run { instance.cancelAllNotifications(); SuccessOrFailure.SUCCESS }
            ?: SuccessOrFailure.FAILURE
        resultStream.setValue(result)
    }
}
