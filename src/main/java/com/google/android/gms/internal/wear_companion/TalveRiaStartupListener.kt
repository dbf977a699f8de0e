/*
 * Connects bond state change broadcasts to the injected receiver through the Resettable reset
 * hook, with info logs before and after registering.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import android.util.Log
import app.style.ConnectConfiguration
import talveria.BondStateReceiver

/**
 * Registers the bond-loss receiver at startup, only when enableTalveRiaDetection is set. Otherwise
 * it does nothing.
 */
internal class TalveRiaStartupListener(
    private val context: Context,
    private val bondStateChangedReceiver: BondStateReceiver,
    private val connectConfiguration: ConnectConfiguration
) : Resettable {
    override fun reset() {
        // The flag is read on every call, so its value when reset runs decides whether
        // registration happens.
        if (connectConfiguration.enableTalveRiaDetection) {
            if (Log.isLoggable(TAG, Log.INFO)) {
                for (chunk in "Startup listener running".chunked(4064 - TAG.length)) {
                    Log.i(TAG, chunk)
                }
            }
            // BLUETOOTH_ADMIN is the broadcaster permission, so only senders holding it can reach
            // this receiver. The null handler makes onReceive run on the main thread.
            context.registerReceiver(
                bondStateChangedReceiver,
                IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED),
                "android.permission.BLUETOOTH_ADMIN", null
            )
            if (Log.isLoggable(TAG, Log.INFO)) {
                for (chunk in "BondStateChangedReceiver registered".chunked(4064 - TAG.length)) {
                    Log.i(TAG, chunk)
                }
            }
        }
    }

    companion object {
        private val TAG: String = LogFlags.truncateTag("TalveRiaStartupListener")

        init {
            TagValidator.validateTag(TAG)
        }
    }
}
