/*
 * Supplies the fixed log message for a failed account transfer.
 */
package com.google.android.gms.internal.wear_companion

internal object AccountTransferFailedLambda: () -> Any {
  override fun invoke(): Any {
    return "account transfer failed."
  }
}
