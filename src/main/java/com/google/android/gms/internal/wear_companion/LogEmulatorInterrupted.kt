/*
 * Log message supplier for an emulator connection ended by a non-cancellation throwable.
 */
package com.google.android.gms.internal.wear_companion

internal object LogEmulatorInterrupted : () -> String {
  override fun invoke(): String {
    return "Emulator connection was interrupted"
  }
}
