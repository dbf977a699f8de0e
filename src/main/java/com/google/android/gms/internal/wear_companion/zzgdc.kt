/*
 * Syncs one Wi-Fi credential by calling model.wifiSyncController.zzb with
 * WifiSetupController.zzi(model) and the network's SSID, then reports SyncResult.Success or
 * Failure to the LatestValueStore. On success WifiSetupController.zzk(model, true) runs under the
 * zzh lock. Both branches call model.zzo() before setting the result.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import wifi.SyncResult
import wifi.WifiNetworkCredential

/** An internal wrapper class for syncing a Wi-Fi network credential. */
internal class zzgdc(
    private val model: WifiSetupController,
    private val network: WifiNetworkCredential,
    private val callback: LatestValueStore,
) {
    suspend operator fun invoke() {
        // The suspending sync call runs without holding the lock, and only the zzk update takes
        // it.
        val result =
            model.wifiSyncController.zzb(
                WifiSetupController.zzi(model),
                network.ssid,
            )

        if (result.isSuccess) {
            val tag = zzgdg.zzc()
            if (Log.isLoggable(tag, Log.INFO)) {
                for (line in "Wifi network synced: ${network.ssid}".chunked(4064 - tag.length)) {
                    Log.i(tag, line)
                }
            }
            synchronized(WifiSetupController.zzh(model)) { WifiSetupController.zzk(model, true) }
            model.zzo()
            callback.setValue(SyncResult.Success)
        } else {
            val tag = zzgdg.zzc()
            if (Log.isLoggable(tag, Log.WARN)) {
                for (line in "Wifi syncing failed".chunked(4064 - tag.length)) {
                    Log.w(tag, line)
                }
            }
            model.zzo()
            callback.setValue(SyncResult.Failure)
        }
    }
}
