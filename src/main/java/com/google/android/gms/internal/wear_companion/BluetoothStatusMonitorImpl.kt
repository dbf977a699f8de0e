/*
 * Reports whether the default Bluetooth adapter is on, both as a one-off read and as a stream. The
 * stream holder is given zze and zzf as its two callbacks. zze registers a receiver for adapter
 * state changes and seeds the holder with the current state. zzf unregisters that receiver, so
 * each zzf must follow a matching zze.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import reactive.StateFlow

class BluetoothStatusMonitorImpl(private val context: Context) : BluetoothStatusMonitor {

    internal val stateMonitor = BehaviorSubjectState<BluetoothState>(
        { zze() },
        { zzf() },
        null
    )

    private val stateReceiver = BluetoothAdapterStateReceiver(this)

    @Suppress("UNCHECKED_CAST")
    override fun zza(): StateFlow<BluetoothState> {
        // The cast is unchecked, so a non-StateFlow stream fails only when a caller uses it.
        return stateMonitor.asStream() as StateFlow<BluetoothState>
    }

    override fun zzb(): BluetoothState {
        return bluetoothState
    }

    /**
     * Read fresh on every access. The !! throws NullPointerException on a device with no Bluetooth
     * adapter.
     */
    private val bluetoothState: BluetoothState
        get() {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()!!
            return if (bluetoothAdapter.isEnabled) {
                BluetoothState.ON
            } else {
                BluetoothState.OFF
            }
        }

    @SuppressLint("MissingPermission")
    fun zze() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "start".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(stateReceiver, filter)
        // Pushes the current state at once, so the stream has a value before any broadcast
        // arrives.
        stateMonitor.setValue(bluetoothState)
    }

    fun zzf() {
        if (Log.isLoggable(TAG, Log.INFO)) {
            for (chunk in "stop".chunked(4064 - TAG.length)) {
                Log.i(TAG, chunk)
            }
        }
        // Android throws IllegalArgumentException here if the receiver is not currently
        // registered.
        context.unregisterReceiver(stateReceiver)
    }

    companion object {
        private val TAG: String = LogFlags.truncateTag("BluetoothStatusMonitor")

        init {
            TagValidator.validateTag(TAG)
        }
    }
}
