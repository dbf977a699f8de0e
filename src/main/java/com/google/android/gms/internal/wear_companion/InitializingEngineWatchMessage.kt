/*
 * Builds an initialization log line naming the engine's Bluetooth device, read when invoked; a
 * null device prints as null.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice

internal class InitializingEngineWatchMessage(private val engine: SetupEngineImpl) : () -> String {

    override operator fun invoke(): String {
        val device: BluetoothDevice? = engine.bluetoothDevice
        return "Initializing SetupEngine for watch: $device "
    }
}
