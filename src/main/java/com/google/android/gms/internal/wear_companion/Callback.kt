package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Hears how a message send ended: [onSuccess] when it reached the node, else [onError]. */
interface Callback : (SuccessOrFailure?) -> Unit {
  fun onError(error: CharSequence)

  fun onSuccess()

  override fun invoke(result: SuccessOrFailure?) {
    if (result == SuccessOrFailure.SUCCESS) onSuccess() else onError("Message not sent: $result")
  }
}
