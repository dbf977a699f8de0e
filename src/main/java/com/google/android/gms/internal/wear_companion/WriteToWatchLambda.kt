/*
 * Takes messages from the controller's writeToWatchChannel one at a time and writes each through
 * protoWriter. It awaits each write before taking the next, so messages go out in the order they
 * are read. Writing stops when the controller is idle, when a write does not return true, or when
 * the loop runs out of messages.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

/** Writes queued `WearMessage`s to the watch. */
internal class WriteToWatchLambda(private val controller: AccountsTransferController) {
  suspend fun run() {
    for (msg in controller.writeToWatchChannel) {
      // The idle check runs before each write, so a message read after the controller went idle is
      // dropped unwritten. The return also skips the final log.
      if (controller.isIdle) {
        val tag = AccountsTransferController.tag
        if (Log.isLoggable(tag, Log.WARN)) {
          for (chunk in "Processing write channel while closed, aborting".chunked(4064 - tag.length)) {
            Log.w(tag, chunk)
          }
        }
        return
      }
      val tag = AccountsTransferController.tag
      when {
        isUserBuild -> {
          if (Log.isLoggable(tag, Log.DEBUG)) {
            for (chunk in "current message: ${msg.name}".chunked(4064 - tag.length)) {
              Log.d(tag, chunk)
            }
          }
        }
        else -> {
          if (Log.isLoggable(tag, Log.INFO)) {
            for (chunk in "current message: ${msg.name}".chunked(4064 - tag.length)) {
              Log.d(tag, chunk)
            }
          }
        }
      }
      // The result counts as success only if it is exactly true, so both false and null end the
      // loop. Unlike the idle return, break still reaches the "stopped message writes" log.
      if (controller.protoWriter.write(msg).await() == true) {
        if (if (isUserBuild) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
          for (chunk in "successfully written: ${msg.name}".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
      } else {
        if (if (isUserBuild) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
          for (chunk in "error while writing message: ${msg.name}".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
        break
      }
    }
    val tag = AccountsTransferController.tag
    if (if (isUserBuild) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
      for (chunk in "stopped message writes".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
  }
}
