package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/** A remote Bluetooth device as the [BondHelper] takes it. */
class BluetoothDeviceWrapper private constructor(val device: BluetoothDevice) {
  /** Starts bonding over the device's default transport. */
  @SuppressLint("MissingPermission")
  fun createBond(): Boolean = device.createBond()

  companion object {
    @JvmStatic
    fun wrap(device: BluetoothDevice): BluetoothDeviceWrapper = BluetoothDeviceWrapper(device)
  }
}
