package com.google.android.gms.internal.wear_companion

import wifi.AddNetworkResult
import wifi.WifiNetworkCredential

/**
 * An internal wrapper class which invokes [WifiSetupController.zzg] with [network] and [ssid]
 * and hands the result to the adding state machine.
 */
internal class zzgcw(
    private val model: WifiSetupController,
    private val network: WifiNetworkCredential,
    private val ssid: String
) {
    /**
     * The add call runs outside the lock; only the state update and the hand-off to zzf are done
     * while holding zzh.
     */
    suspend operator fun invoke() {
        val result = WifiSetupController.zzg(model, network, ssid)
        synchronized(WifiSetupController.zzh(model)) {
            // The flag is set only on Success, and before the result is handed on, so it is
            // already set when zzc sees the result.
            if (result is AddNetworkResult.Success) {
                WifiSetupController.zzk(model, true)
            }
            WifiSetupController.zzf(model).zzc(result)
        }
    }
}
