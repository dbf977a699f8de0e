/*
 * Handles one incoming wearable message that asks to start an accounts transfer. It decodes
 * optional transfer options from the message bytes and starts a transfer through the listener's
 * controller, with the sending node as peer. It then logs the result once that suspended call
 * returns.
 */
package com.google.android.gms.internal.wear_companion

import accounttransfer.TransferOptionsMessage
import android.util.Log
import com.google.android.gms.wearable.MessageEvent

internal class OnMessageReceivedSuspendLambda(
  private val event: MessageEvent,
  private val listener: AccountsTransferMessageListener,
) {
  suspend fun run() {
    if (
      if (LogFlags.isUserBuild) Log.isLoggable(AccountsTransferMessageListener.TAG, Log.DEBUG)
      else Log.isLoggable(AccountsTransferMessageListener.TAG, Log.INFO)
    ) {
      for (line in
        "starting accounts transfer".chunked(4064 - AccountsTransferMessageListener.TAG.length)) {
        Log.d(AccountsTransferMessageListener.TAG, line)
      }
    }

    // Null data leaves the options null. Otherwise TransferOptionsMessage parses the bytes.
    val opts =
      event.data?.let {
        TransferOptionsMessage.parse(it)
      }

    // This is only a warning: the transfer still starts, with null options.
    if (event.data?.size  ?: 0 > 0 && opts?.transferOptions == null) {
      if (Log.isLoggable(AccountsTransferMessageListener.TAG, Log.WARN)) {
        for (line in
          "Transfer options were sent but unable to be decoded"
            .chunked(4064 - AccountsTransferMessageListener.TAG.length)) {
          Log.w(AccountsTransferMessageListener.TAG, line)
        }
      }
    }

    // Suspends this coroutine until the controller's transfer ends by success, error or abort.
    val result =
      listener.accountsTransferController.startTransfer(
        peerId = event.sourceNodeId,
        transferOptions = opts?.transferOptions,
      )
    if (
      if (LogFlags.isUserBuild) Log.isLoggable(AccountsTransferMessageListener.TAG, Log.DEBUG)
      else Log.isLoggable(AccountsTransferMessageListener.TAG, Log.INFO)
    ) {
      for (line in
        "accounts transfer completed: $result"
          .chunked(4064 - AccountsTransferMessageListener.TAG.length)) {
        Log.d(AccountsTransferMessageListener.TAG, line)
      }
    }
  }
}
