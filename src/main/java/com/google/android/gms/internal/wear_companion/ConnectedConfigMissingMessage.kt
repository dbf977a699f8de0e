/*
 * Lazily built warning text for when the emulator configuration search gives up.
 */
package com.google.android.gms.internal.wear_companion

internal object ConnectedConfigMissingMessage : () -> String {
  override fun invoke(): String {
    return "Failed to find connected emulator configuration"
  }
}
