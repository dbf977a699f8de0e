package com.google.android.gms.internal.wear_companion

import reactive.StateFlow

/** Bluetooth status monitor (implemented by BluetoothStatusMonitorImpl). */
interface BluetoothStatusMonitor {
    /** The adapter state; the monitor listens for changes while the stream has subscribers. */
    fun zza(): StateFlow<BluetoothState>

    /** The adapter state now. */
    fun zzb(): BluetoothState
}
