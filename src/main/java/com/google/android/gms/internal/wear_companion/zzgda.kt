/*
 * Completion callback for the request that starts a Wi-Fi scan. On failure it sets the scan state
 * to Failed with START_SCAN_FAILED. On success it logs, then registers
 * WifiSetupController.zza(model) through model.zzb() for the path zzana.zzd.zzb(), the same path
 * value zzgcy accepts. Both branches hold the lock from WifiSetupController.zzh(model).
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason
import wifi.ScanState

internal class zzgda(
    private val model: WifiSetupController,
) : (SuccessOrFailure) -> Unit {
    override fun invoke(result: SuccessOrFailure) {
        if (!result.isSuccess) {
            synchronized(WifiSetupController.zzh(model)) {
                val tag = zzgdg.zzc()
                if (Log.isLoggable(tag, Log.WARN)) {
                    for (line in "Failed to start scanning networks".chunked(4064 - tag.length)) {
                        Log.w(tag, line)
                    }
                }
                // Failed is set while holding the lock, so this update cannot interleave with
                // zzgcy writing the same scan state.
                WifiSetupController.zze(model).zze(
                    ScanState.Failed(WifiScanningFailureReason.START_SCAN_FAILED)
                )
            }
            // Returning here keeps a failed start from reaching the registration below.
            return
        }

        // Start observing for wifi access points result
        synchronized(WifiSetupController.zzh(model)) {
            val tag = zzgdg.zzc()
            if (Log.isLoggable(tag, Log.INFO)) {
                for (line in "Message sent for scanning networks".chunked(4064 - tag.length)) {
                    Log.i(tag, line)
                }
            }
            // Only after a successful start is WifiSetupController.zza(model) registered for the scan-result
            // path, under the lock.
            model.zzb().zza(
                zzana.zzd.zzb(),
                WifiSetupController.zza(model)
            )
        }
    }
}
