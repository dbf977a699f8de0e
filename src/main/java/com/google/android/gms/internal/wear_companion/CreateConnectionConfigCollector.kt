/*
 * Observes the connection state of the step's paired Bluetooth device and passes each emitted
 * state to a PhoneSwitchingEventCollector. Errors thrown upstream go to
 * CreateConnectionConfigCatchHandler, which logs them, and collection then ends without
 * rethrowing.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.flow.catch

class CreateConnectionConfigCollector(private val outerStep: PhoneSwitchingStep) {
    suspend fun invoke() {
        val bluetoothDevice = outerStep.pairedBluetoothDevice
        val bluetoothAddress = bluetoothDevice.address
        val stream = outerStep.connectionManager.observeConnectionState(bluetoothAddress)
            .catch { CreateConnectionConfigCatchHandler().handle(it) }
        val collector = PhoneSwitchingEventCollector(outerStep)
        stream.collect(collector)
    }
}
