package com.google.android.gms.internal.wear_companion

/** Bonds with, and unbonds from, a watch over Bluetooth. */
interface BondHelper {
  fun cancelBonding(device: BluetoothDeviceWrapper): Boolean

  fun createBond(device: BluetoothDeviceWrapper): Boolean

  fun isBonded(btAddress: String): Boolean

  fun isBonding(btAddress: String): Boolean

  fun removeBond(device: BluetoothDeviceWrapper): Boolean
}
