package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands the adapter's ON and OFF states to the Bluetooth status monitor; turning states are skipped. */
class BluetoothAdapterStateReceiver(private val monitor: BluetoothStatusMonitorImpl) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> monitor.stateMonitor.setValue(BluetoothState.ON)
            BluetoothAdapter.STATE_OFF -> monitor.stateMonitor.setValue(BluetoothState.OFF)
        }
    }
}
