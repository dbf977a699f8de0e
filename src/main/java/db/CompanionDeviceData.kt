package db

import android.bluetooth.BluetoothDevice

/** The device a setup flow is for: a watch reached over Bluetooth, or an emulator. */
sealed class CompanionDeviceData {
  data class Watch(val device: BluetoothDevice) : CompanionDeviceData()

  /** An emulator, by its id (its address); with no id any connected emulator is taken. */
  data class Emulator(val emulatorId: String?) : CompanionDeviceData()
}
