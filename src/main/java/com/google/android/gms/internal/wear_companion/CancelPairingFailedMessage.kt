/*
 * Returns a fixed log line reporting that cancelling pairing failed.
 */
package com.google.android.gms.internal.wear_companion

internal object CancelPairingFailedMessage : () -> Any {
  override fun invoke(): Any {
    return "Failed to cancel pairing"
  }
}
