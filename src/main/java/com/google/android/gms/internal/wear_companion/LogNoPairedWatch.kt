/*
 * Message supplier reporting that no watch is paired, using the address of the step's paired
 * device.
 */
package com.google.android.gms.internal.wear_companion

internal class LogNoPairedWatch(private val step: PhoneSwitchingStep) : () -> String {
    override fun invoke(): String {
        return "No paired watch with address ${step.pairedBluetoothDevice.address}"
    }
}
