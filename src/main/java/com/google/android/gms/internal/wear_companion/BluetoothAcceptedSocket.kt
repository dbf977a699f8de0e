package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothSocket
import java.util.UUID

/** An accepted Bluetooth socket together with its UUID. */
data class BluetoothAcceptedSocket(
    val btSocket: BluetoothSocket,
    val serviceUuid: UUID,
)
