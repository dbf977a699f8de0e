/*
 * When invoked, builds a log line naming the Bluetooth device to set up, its FP model ID, whether
 * it needs pairing, and its pairing data.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice

internal class DeviceSetupMessage(
  private val device: BluetoothDevice,
  private val fpModelId: String,
  private val needsPairing: Boolean,
  private val pairingData: ByteArray?
) : Function0<String> {
  override fun invoke(): String {
    return "Device to setup: $device. FP Model ID: $fpModelId. Needs pairing: $needsPairing. Pairing data: $pairingData."
  }
}
