/*
 * After the default timeout, asks the controller to connect again with the same msg. run suspends
 * while it waits, so it must be called from a coroutine.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.delay

/** Wait some seconds before retrying to connect. */
internal class ScheduleReconnectLambda(
  private val controller: AccountsTransferController,
  private val msg: String,
) {
  suspend fun run() {
    val tag = AccountsTransferController.tag
    // Level 4 is Log.INFO.
    if (Log.isLoggable(tag, 4)) {
      for (chunk in "Scheduling reconnect after ${getDefaultTimeout().inWholeSeconds} seconds"
        .chunked(4064 - tag.length)) {
        Log.i(tag, chunk)
      }
    }
    delay(getDefaultTimeout())
    controller.connectFor(msg)
  }
}
