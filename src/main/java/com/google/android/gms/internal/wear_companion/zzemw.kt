/*
 * Puts the emulator options' device name and device ID into text, only when invoked.
 */
package com.google.android.gms.internal.wear_companion

import app.setup.WatchEmulatorOptions

internal class zzemw(
  val zza: WatchEmulatorOptions,
) : () -> String {
  override fun invoke(): String = with(zza) { "createWatchEmulatorSetupEngine($deviceName, $deviceId)" }
}
