/*
 * Runnable that calls host.flushQueue when executed, without producing a result.
 */
package com.google.android.gms.internal.wear_companion

internal class FlushQueueTask(private val host: NotificationBridgeHost) : Runnable {
    override fun run() {
        host.flushQueue()
    }
}
