/*
 * Builds an initialization log line from the engine's Bluetooth device, model id and
 * phone-switching flag, reading them when invoked; a null caltaVoData prints the id as null.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice

internal class InitializingEngineDetailsMessage(private val engine: SetupEngineImpl) :
    () -> String {

    override operator fun invoke(): String {
        val device: BluetoothDevice? = engine.bluetoothDevice
        val id: String? = engine.caltaVoData?.modelId
        val isPhoneSwitching: Boolean = engine.isPhoneSwitching
        return "Initializing SetupEngine for watch: $device, id: $id, isPhoneSwitchingViaCaltaVo=$isPhoneSwitching"
    }
}
