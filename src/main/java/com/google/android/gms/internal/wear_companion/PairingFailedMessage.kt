/*
 * Supplies the error-log text used when startPairing throws.
 */
package com.google.android.gms.internal.wear_companion

internal object PairingFailedMessage : () -> String {
  override fun invoke() = "Exception while pairing the watch"
}
