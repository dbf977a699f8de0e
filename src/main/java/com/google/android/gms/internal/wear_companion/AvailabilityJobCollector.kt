/*
 * Picks one PhoneSwitchingAvailability and writes it into the model's
 * messageClientSenderTransferFlow. The inputs are the capability flag, whether the phone is
 * supported, and the watch account state. The checks run in a fixed order, so the first one that
 * fails decides the result and hides any later ones.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.phoneswitching.PhoneSwitchingAvailability

/**
 * Updates the [PhoneSwitchingAvailability] state in the model.
 */
internal suspend fun PhoneSwitchingModel.collectAvailability(
    available: Boolean,
    accountState: Int
) {
    // Queried before the when, so the phone support check runs even when availability is already
    // false.
    val compatible = connectionManager.isPhoneSupported()
    messageClientSenderTransferFlow.value = when {
        !available -> {
            val tag = PhoneSwitchingModel.tag
            // On user builds this logs only if DEBUG is loggable, otherwise only if INFO is, but
            // it always writes at debug level. Each piece is at most 4064 minus the tag length
            // characters, so a 20-character tag gives 4044.
            if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Phone switching capability unavailable".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            PhoneSwitchingAvailability.UNAVAILABLE
        }
        !compatible -> {
            val tag = PhoneSwitchingModel.tag
            if (if (isUserBuild()) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
                for (chunk in "Phone switching unsupported by the phone".chunked(4064 - tag.length)) {
                    Log.d(tag, chunk)
                }
            }
            PhoneSwitchingAvailability.UNSUPPORTED_PHONE
        }
        // No Google account on the watch
        accountState == 0 -> {
            val tag = PhoneSwitchingModel.tag
            if (Log.isLoggable(tag, Log.WARN)) {
                for (chunk in "Phone switching available but google account not configured on the watch".chunked(
                    4064 - tag.length
                )) {
                    Log.w(tag, chunk)
                }
            }
            PhoneSwitchingAvailability.NO_GOOGLE_ACCOUNT
        }
        else -> {
            PhoneSwitchingAvailability.AVAILABLE
        }
    }
}
