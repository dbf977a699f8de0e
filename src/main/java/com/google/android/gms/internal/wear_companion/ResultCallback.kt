package com.google.android.gms.internal.wear_companion

import p8.i_2
import p8.l_2

/** Listens for account transfer result events. */
internal class ResultCallback(private val controller: AccountsTransferController) :
  (l_2) -> Unit {
  override fun invoke(result: l_2) {
    // Only i_2 results carry a payload; every other l_2 goes to the transfer-event handler.
    when (result) {
      is i_2 -> {
        controller.handlePayload(result.a())
      }
      else -> {
        controller.handleTransferEvent(result)
      }
    }
  }
}
