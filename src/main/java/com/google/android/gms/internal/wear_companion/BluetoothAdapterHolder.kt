package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter

/** The phone's Bluetooth adapter for the SDK's providers; null without Bluetooth hardware. */
object BluetoothAdapterHolder {
  val adapter: BluetoothAdapter?
    get() = BluetoothAdapter.getDefaultAdapter()
}
