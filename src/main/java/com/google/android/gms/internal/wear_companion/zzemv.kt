/*
 * A stateless object that always returns the same fixed text, with no emulator details.
 */
package com.google.android.gms.internal.wear_companion

internal object zzemv : () -> String {
  override fun invoke(): String = "createWatchEmulatorSetupEngine()"
}
