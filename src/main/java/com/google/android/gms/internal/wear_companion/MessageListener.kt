/*
 * Logs each received WearMessage and then passes it to the controller's handleProtoMessage.
 * Because the class is a (WearMessage) -> Unit, an instance can be passed where a function is
 * expected; invoke just calls onMessage.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class MessageListener(private val controller: AccountsTransferController) :
  (WearMessage) -> Unit {
  override fun invoke(msg: WearMessage) {
    onMessage(msg)
  }

  /** Logs a received message and hands it to the controller. */
  fun onMessage(msg: WearMessage) {
    val tag = AccountsTransferController.tag

    // On user builds the log needs DEBUG enabled, otherwise INFO; both branches then write with
    // Log.d.
    when {
      isUserBuild -> {
        if (Log.isLoggable(tag, Log.DEBUG)) {
          for (chunk in "onMessage: type = $msg".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
      }
      else -> {
        if (Log.isLoggable(tag, Log.INFO)) {
          for (chunk in "onMessage: type = $msg".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
      }
    }

    controller.handleProtoMessage(msg)
  }
}
