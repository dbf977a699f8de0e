package com.google.android.gms.internal.wear_companion

/** The phone's Bluetooth adapter state as the Bluetooth status monitor reports it. */
enum class BluetoothState {
    ON,
    OFF,
}
