package com.google.android.gms.internal.wear_companion

import accounttransfer.ResultValue
import accounttransfer.TransferResult

/** Listens for account transfer result events. */
internal class ResultCallback(private val controller: AccountsTransferController) :
  (TransferResult) -> Unit {
  override fun invoke(result: TransferResult) {
    // Only ResultValue results carry a payload; every other TransferResult goes to the transfer-event handler.
    when (result) {
      is ResultValue -> {
        controller.handlePayload(result.a())
      }
      else -> {
        controller.handleTransferEvent(result)
      }
    }
  }
}
