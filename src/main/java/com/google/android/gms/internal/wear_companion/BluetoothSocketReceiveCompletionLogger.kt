/*
 * Logs a debug line under the shared Bluetooth connection tag pair when the job that receives
 * accepted Bluetooth sockets completes, whatever throwable it ends with.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** Logs completion status for [BluetoothConnectionManager.receiveBluetoothSocketJob]. */
object BluetoothSocketReceiveCompletionLogger {
  fun logJobCompletion(e: Throwable?) {
    val logTags = BluetoothConnectionConfig.logTags
    // Checks DEBUG on user builds and INFO otherwise; chunking keeps tag, prefix and each piece
    // within 4064 characters.
    if (Log.isLoggable(logTags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        "receiveBluetoothSocket job complete"
        .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
        .forEach { line -> Log.d(logTags[0], "${logTags[1]} $line") }
    }
  }
}
