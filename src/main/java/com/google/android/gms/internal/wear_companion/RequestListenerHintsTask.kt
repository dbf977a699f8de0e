/*
 * Runnable that passes the hint value to the host's bridge and stores the returned
 * SuccessOrFailure in its result stream.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

internal class RequestListenerHintsTask(
    private val resultStream: StateStore<SuccessOrFailure>,
    private val host: NotificationBridgeHost,
    private val hints: Int
) : Runnable {
    override fun run() {
        resultStream.setValue(host.bridge.requestListenerHints(hints))
    }
}
