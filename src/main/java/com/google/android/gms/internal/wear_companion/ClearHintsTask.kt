/*
 * Runnable that clears requested listener hints on the running listener service and writes SUCCESS
 * or FAILURE to its result stream.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Build
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.notification.service.CompanionNotificationListenerService

internal class ClearHintsTask(
    private val resultStream: StateStore<SuccessOrFailure>,
    private val host: NotificationBridgeHost,

) : Runnable {
    override fun run() {
        val result = when {
            // Below Android Q the call is never attempted and FAILURE is reported.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> SuccessOrFailure.FAILURE
            else -> {
                // A missing instance makes the chain null, giving FAILURE; any non-null call
                // result gives SUCCESS.
                CompanionNotificationListenerService.instance
                    ?.run { clearRequestedListenerHints() }
                    .let { if (it == null) SuccessOrFailure.FAILURE else SuccessOrFailure.SUCCESS }
            }
        }

        resultStream.setValue(result)
    }
}
