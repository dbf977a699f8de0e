package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.wificonnection.ConnectionError
import kotlinx.coroutines.withTimeoutOrNull
import wifi.AddNetworkResult
import wifi.WifiNetworkCredential

/**
 * An internal wrapper class which invokes [zzgcw]'s invoke method
 * with a timeout.
 *
 * Note: On timeout, a [ConnectionError.CONNECTION_TIME_OUT] failure is sent to the adding state machine.
 */
internal class zzgcx(
    private val model: WifiSetupController,
    private val network: WifiNetworkCredential,
    private val ssid: String
) {
    suspend operator fun invoke() {
        val result =
            withTimeoutOrNull(zzgdg.zzb()) {
                zzgcw(model, network, ssid).invoke()
            }

        if (result == null) {
            // A timeout is reported under the same lock as a normal result, as a
            // CONNECTION_TIME_OUT failure.
            synchronized(WifiSetupController.zzh(model)) {
                val tag = zzgdg.zzc()
                if (Log.isLoggable(tag, Log.WARN)) {
                    // Each logged line is capped at 4064 minus the tag length; a 24-character tag
                    // gives chunks of up to 4040 characters.
                    for (line in "Timed out".chunked(4064 - tag.length)) {
                        Log.w(tag, line)
                    }
                }
                WifiSetupController.zzf(model).zzc(AddNetworkResult.Failure(ConnectionError.CONNECTION_TIME_OUT))
            }
        }
    }
}
