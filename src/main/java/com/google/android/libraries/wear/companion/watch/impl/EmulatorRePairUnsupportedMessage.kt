/*
 * Supplies the fixed warning text logged when re-pairing an emulator is refused.
 */
package com.google.android.libraries.wear.companion.watch.impl

internal object EmulatorRePairUnsupportedMessage : () -> String {
  override fun invoke(): String = "RePair flow is not supported for emulators."
}
