/*
 * Builds a log line with the paired device's address, read from the step when invoked.
 */
package com.google.android.gms.internal.wear_companion

internal class NoPairedWatchMessage(
  val instance: WatchConnectionStep2
) : () -> String {
  override operator fun invoke(): String =
    "No paired watch with address ${instance.pairedBluetoothDevice.address}"
}
