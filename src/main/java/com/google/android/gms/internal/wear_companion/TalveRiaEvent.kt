package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TalveRiaEvent(
    val bluetoothDevice: BluetoothDevice,
    private val previousBondState: Int
) : Parcelable
