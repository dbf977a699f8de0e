/*
 * Repeats a select, Bluetooth-event and network-status pass on the network connection manager
 * while the scope stays active, then sets the network state to disconnected. An IOException from
 * any of the three steps is logged, every proxy hub channel is closed, and the loop runs again.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Main event loop of the network connection manager; restarts after an [IOException] until the
 * scope is no longer active.
 */
internal suspend fun NetworkConnectionManager.runEventLoop(scope: CoroutineScope) {
    while ((scope.isActive)) {
        try {
            this.proxyHub.select()
            this.handleBluetoothEvent()
            this.onNetworkStatusChange()
        } catch (e: IOException) {
            val logTags = logTags
            if (Log.isLoggable(logTags[0], Log.ERROR)) {
                "IOException in select loop; cleaning up channels and restarting."
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                    .forEach { line -> Log.e(logTags[0], "${logTags[1]} $line", e) }
            }
            try {
                // A failure while closing is only logged, so it cannot end the loop.
                this.proxyHub.closeAllChannels()
            } catch (e2: IOException) {
                val logTags2 = logTags
                if (Log.isLoggable(logTags2[0], Log.ERROR)) {
                    "Error while closing selector channels."
                        .chunked(4064 - logTags2[1].length - 1 - logTags2[0].length)
                        .forEach { line -> Log.e(logTags2[0], "${logTags2[1]} $line", e2) }
                }
            }
        }
    }
    // Reached once the loop sees an inactive scope; exceptions other than IOException escape the
    // loop and skip this update.
    this.setNetworkState(NetworkStatusDisconnected)
}
