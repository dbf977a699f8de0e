/*
 * Lazily built text for one lookup pass without a match; the 3000 matches the retry delay in
 * milliseconds.
 */
package com.google.android.gms.internal.wear_companion

internal object ConnectedConfigNotFoundMessage : () -> String {
  override fun invoke(): String {
    return "Connected emulator configuration not found, retrying in 3000"
  }
}
