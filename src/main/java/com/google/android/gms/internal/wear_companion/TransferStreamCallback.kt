package com.google.android.gms.internal.wear_companion

import com.google.android.gms.smartdevice.d2d.AccountTransferResult
import com.google.android.libraries.wear.companion.accounts.internal.TransportStatus

/**
 * Hears how an account transfer over the smart-setup streams ended: every account moved, only some
 * of them, or the streams failed.
 */
interface TransferStreamCallback {
  fun onTransferCompleted(results: List<AccountTransferResult>)

  fun onPartialTransferCompleted(partialResult: PartialTransferResults)

  fun onError(status: TransportStatus)
}
