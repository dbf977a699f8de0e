/*
 * Handles Wearable messages that carry Wi-Fi scan results. Each message is handled under the lock
 * from WifiSetupController.zzh(model), so it cannot interleave with other code holding that lock.
 * A message is dropped with a warning when its path differs from zzana.zzd.zzb() or the scan state
 * is NotScanning. Otherwise the access points parsed by WifiSetupController.zzj set the scan state
 * to Success, or to Failed with FETCH_ACCESS_POINTS_FAILED when parsing returns null.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.libraries.wear.companion.wificonnection.WifiScanningFailureReason
import wifi.ScanState

class zzgcy(private val model: WifiSetupController) : MessageClient.OnMessageReceivedListener {
    override fun onMessageReceived(messageEvent: MessageEvent) {
        synchronized(WifiSetupController.zzh(model)) {
            val tag = zzgdg.zzc()
            // The level checked depends on LogFlags.isUserBuild(), but the line is always written with Log.d.
            if (if (LogFlags.isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                // Text is split into pieces of at most 4064 minus the tag length characters. With
                // a 20-character tag each piece holds up to 4044 characters, so a short message is
                // written as one line.
                for (line in "messageEvent received to get wifi list $messageEvent".chunked(4064 - tag.length)) {
                    Log.d(tag, line)
                }
            }

            // Check if this is for scan status
            if (messageEvent.path != zzana.zzd.zzb()) {
                val warnTag = zzgdg.zzc()
                if (Log.isLoggable(warnTag, Log.WARN)) {
                    for (line in "messageEvent not valid".chunked(4064 - warnTag.length)) {
                        Log.w(warnTag, line)
                    }
                }
                return
            }

            // Verify scanning state
            if (WifiSetupController.zze(model).zzb() is ScanState.NotScanning) {
                val warnTag = zzgdg.zzc()
                if (Log.isLoggable(warnTag, Log.WARN)) {
                    for (line in "Received a scanning status update but internal scanning state is Not Scanning"
                        .chunked(4064 - warnTag.length)) {
                        Log.w(warnTag, line)
                    }
                }
                return
            }

            // Parse the access points from the message
            val cap = WifiSetupController.zzj(model, messageEvent)
            if (cap != null) {
                WifiSetupController.zze(model).zze(ScanState.Success(cap))
            } else {
                val warnTag = zzgdg.zzc()
                if (Log.isLoggable(warnTag, Log.WARN)) {
                    for (line in "Failed to fetch access points : $cap".chunked(4064 - warnTag.length)) {
                        Log.w(warnTag, line)
                    }
                }
                WifiSetupController.zze(model).zze(
                    ScanState.Failed(WifiScanningFailureReason.FETCH_ACCESS_POINTS_FAILED)
                )
            }
        }
    }
}
