/*
 * Builds, only when invoked, a log message naming the expected emulator id and listing every
 * paired watch as an e: (emulator) or w: (watch) prefix plus its MAC address.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.PairedWatch
import db.SetupConnection.ConnectionInfo as EmulatorConnectionType

internal class NoMatchingWatchMessage(
  private val watches: List<PairedWatch>,
  private val connectionType: EmulatorConnectionType?,
) : () -> String {
  override fun invoke(): String {
    return "No paired watch with emulator id ${connectionType?.emulatorId}. Found only ${watches.map { (if (it.isEmulator()) "e" else "w") + ":" + it.macAddress.get() }}"
  }
}
